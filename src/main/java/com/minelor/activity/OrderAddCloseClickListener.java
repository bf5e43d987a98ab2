/*
 * Closes the order form on click, returning to whatever screen lies beneath it in the back stack.
 */
package com.minelor.activity;

import android.view.View;

class OrderAddCloseClickListener implements View.OnClickListener {

  private final OrderAddActivity activity;


  OrderAddCloseClickListener(OrderAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
