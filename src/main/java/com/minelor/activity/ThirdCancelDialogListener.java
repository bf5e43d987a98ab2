/*
 * Cancel-button handler for the dialog opened by ThirdReceiverDialogListener; a tap only cancels
 * that dialog, while the ok view has its own listener.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class ThirdCancelDialogListener implements View.OnClickListener {
    final ThirdReceiverDialogListener parent;
    final AlertDialog dialog;

    ThirdCancelDialogListener(ThirdReceiverDialogListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() rather than dismiss(), so a cancel listener on the dialog would also run.
        this.dialog.cancel();
    }
}
