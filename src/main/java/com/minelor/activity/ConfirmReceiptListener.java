/*
 * Confirms receipt of one order when the dialog's OK view is tapped, then cancels the dialog. It
 * reaches the order through the adapter and position of the parent ReceiverDialogListener, so the
 * order is read from records only at tap time.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmReceiptListener implements View.OnClickListener {
    final ReceiverDialogListener parent;
    final AlertDialog dialog;

    ConfirmReceiptListener(ReceiverDialogListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.parent.adapter.activity.confirmReceipt(this.parent.adapter.activity.records.get(this.parent.position).getOrdersId());
        this.dialog.cancel();
    }
}
