/*
 * Navigates with Navigator target 4 and then finishes the order form, so it does not stay behind
 * the new screen.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.util.Navigator;

class OrderAddExitClickListener implements View.OnClickListener {

  private final OrderAddActivity activity;


  OrderAddExitClickListener(OrderAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Navigator.navigate(activity, 4);
    activity.finish();
  }
}
