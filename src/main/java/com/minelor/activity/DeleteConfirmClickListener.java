/*
 * Confirm button handler for the delete dialog: it asks the address activity to delete the address
 * id at the row's captured position, read at click time, then closes the dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

    final DeleteAddressClickListener parent;
    final AlertDialog dialog;

    DeleteConfirmClickListener(DeleteAddressClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.deleteAddress(parent.parent.activity.addresses.get(parent.position).getId());
        dialog.cancel();
    }
}
