/*
 * Cancel button handler for the delete confirmation dialog. It only cancels the dialog and leaves
 * the address list unchanged.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {

    final DeleteAddressClickListener parent;
    final AlertDialog dialog;

    DeleteCancelClickListener(DeleteAddressClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
