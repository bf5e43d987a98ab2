/*
 * Opens a username-editing dialog for AccountActivity, prefilled with the username from
 * TTHApplication.dynamicConfig. Its OK and Cancel buttons are wired to
 * UsernameConfirmClickListener and UsernameCancelClickListener, and the confirm listener also
 * receives the input field.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

class UsernameEditClickListener implements View.OnClickListener {

    final AccountActivity activity;

    UsernameEditClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a dynamicConfig there is no username to prefill, so the tap does nothing and the
        // row stays enabled.
        if (TTHApplication.dynamicConfig == null) {
            return;
        }

        // The row is disabled while the dialog is open. UsernameDialogCancelListener is given this
        // listener for the cancel path.
        activity.usernameLayout.setEnabled(false);
        final Dialog dialog = new Dialog(activity);
        dialog.show();
        dialog.setOnCancelListener(new UsernameDialogCancelListener(this));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dlg_username);
        final EditText input = (EditText) window.findViewById(R.id.username);
        input.setText(TTHApplication.dynamicConfig.getUsername());
        TextView ok = (TextView) window.findViewById(R.id.ok);
        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        cancel.setOnClickListener(new UsernameCancelClickListener(this, dialog));
        ok.setOnClickListener(new UsernameConfirmClickListener(this, input, dialog));
    }
}
