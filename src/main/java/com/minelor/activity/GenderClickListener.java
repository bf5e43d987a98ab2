/*
 * Opens a dialog with a man/woman radio group for editing the user's gender on AccountActivity.
 * The current choice is kept in the activity's gender field. The OK and Cancel buttons and the
 * radio group are wired to the listeners named below.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

class GenderClickListener implements View.OnClickListener {
    final AccountActivity activity;

    GenderClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no loaded config, the tap does nothing at all.
        if(TTHApplication.dynamicConfig != null) {
            // The row is disabled so repeated taps cannot stack dialogs.
            this.activity.sexLayout.setEnabled(false);
            Dialog dialog = new Dialog(this.activity);
            dialog.show();
            dialog.setOnCancelListener(new GenderCancelListener(this));
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(R.layout.dlg_sex);
            RadioGroup sexGroup = (RadioGroup)window.findViewById(R.id.sex);
            TextView okView = (TextView)window.findViewById(R.id.ok);
            TextView cancelView = (TextView)window.findViewById(R.id.cancel);
            RadioButton manButton = (RadioButton)window.findViewById(R.id.man);
            RadioButton womanButton = (RadioButton)window.findViewById(R.id.woman);
            // Any stored value other than "man" preselects woman.
            if(TTHApplication.dynamicConfig != null && TTHApplication.dynamicConfig.getSex().equals("man")) {
                manButton.setChecked(true);
                womanButton.setChecked(false);
            } else {
                manButton.setChecked(false);
                womanButton.setChecked(true);
            }
            // The field is seeded with the preselected value so pressing OK without touching the
            // radios still saves a value.
            this.activity.gender = manButton.isChecked() ? "man" : "woman";

            // Changes to the radio choice go through GenderCheckListener.
            sexGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
            cancelView.setOnClickListener(new CancelDialogListener(this, dialog));
            okView.setOnClickListener(new SaveProfileClickListener(this, dialog));
        }

    }
}
