/*
 * Click handler built with a SecondReceiverDialogListener and its AlertDialog; a tap only cancels
 * that dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class SecondCancelDialogListener implements View.OnClickListener {
    final SecondReceiverDialogListener parent;
    final AlertDialog dialog;

    SecondCancelDialogListener(SecondReceiverDialogListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() closes the dialog and also fires any cancel listener set on it.
        this.dialog.cancel();
    }
}
