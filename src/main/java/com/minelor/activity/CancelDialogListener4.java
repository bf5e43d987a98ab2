/*
 * Cancels the AlertDialog given at construction when a view is clicked, so any cancel listener
 * registered on that dialog runs as well.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener4 implements View.OnClickListener {
    final AccountExitClickListener owner;
    final AlertDialog dialog;

    CancelDialogListener4(AccountExitClickListener listener, AlertDialog dialog) {
        this.owner = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
