/*
 * Cancel-button handler for the dialog that TaskDialogClickListener builds; a click cancels the
 * AlertDialog passed in at construction, which closes it.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final TaskDialogClickListener listener;
    final AlertDialog dialog;

    DialogCancelListener(TaskDialogClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
