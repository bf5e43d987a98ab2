/*
 * Cancels the share dialog that ShareDialogClickListener built when its close image is tapped,
 * leaving the profit screen as it was.
 */
package com.minelor.ui;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final ShareDialogClickListener parent;
    final AlertDialog dialog;

    CloseDialogClickListener(ShareDialogClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
