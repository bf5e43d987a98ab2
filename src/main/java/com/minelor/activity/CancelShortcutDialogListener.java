/*
 * Closes the shortcut AlertDialog through cancel() when its view is clicked, so the dialog's
 * cancel listener, if set, is also called.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelShortcutDialogListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final AlertDialog dialog;

    CancelShortcutDialogListener(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
