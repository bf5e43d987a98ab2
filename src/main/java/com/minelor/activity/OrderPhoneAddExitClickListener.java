/*
 * Hands off to Navigator target 4 and then finishes the phone-order form so it is removed from the
 * back stack.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.util.Navigator;

class OrderPhoneAddExitClickListener implements View.OnClickListener {

  private final OrderPhoneAddActivity activity;


  OrderPhoneAddExitClickListener(OrderPhoneAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Navigator.navigate(activity, 4);
    activity.finish();
  }
}
