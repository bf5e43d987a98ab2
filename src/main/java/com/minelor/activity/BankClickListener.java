package com.minelor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * 选择开户银行
 */
class BankClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final BankCodeActivity activity;

    BankClickListener(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept on the activity, and this listener also handles the dialog's item
        // taps.
        activity.dialog = new AlertDialog.Builder(activity).setItems(activity.bankNames, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same bankNames array passed to setItems, so it is always in range.
        activity.bankView.setText(activity.bankNames[which]);
    }
}
