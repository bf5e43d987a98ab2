/*
 * Handles the success dialog's record button: opens RecordActivity, dismisses the dialog and
 * finishes the order form, reaching the activity through the callback's submitClick field.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class OrderAddRecordClickListener implements View.OnClickListener {

  private final OrderAddSubmitCallback callback;
  private final AlertDialog            dialog;


  OrderAddRecordClickListener(OrderAddSubmitCallback callback, AlertDialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(callback.submitClick.activity.getApplicationContext(), RecordActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    callback.submitClick.activity.startActivity(intent);
    // The dialog is cancelled before finish so it is not left attached to a closing activity.
    dialog.cancel();
    callback.submitClick.activity.finish();
  }
}
