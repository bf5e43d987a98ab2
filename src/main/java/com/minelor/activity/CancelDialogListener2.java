/*
 * Click handler that cancels the AlertDialog it was built with when the attached view is tapped.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
    final ReceiverDialogListener parent;
    final AlertDialog dialog;

    CancelDialogListener2(ReceiverDialogListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        this.dialog.cancel();
    }
}
