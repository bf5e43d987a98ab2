/*
 * Closes the phone-order form on click by finishing OrderPhoneAddActivity, with no other state
 * change.
 */
package com.minelor.activity;

import android.view.View;

class OrderPhoneAddCloseClickListener implements View.OnClickListener {

  private final OrderPhoneAddActivity activity;


  OrderPhoneAddCloseClickListener(OrderPhoneAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
