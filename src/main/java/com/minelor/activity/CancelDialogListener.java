/*
 * Click listener for a dialog's cancel button. It cancels the dialog, which also fires any cancel
 * listener set on that dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final GenderClickListener editor;
    final Dialog dialog;

    CancelDialogListener(GenderClickListener editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
