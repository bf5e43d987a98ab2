/*
 * Finishes OrderSimpleAddActivity when the bound view is clicked, closing the simple order form.
 */
package com.minelor.activity;

import android.view.View;

class OrderSimpleAddCloseClickListener implements View.OnClickListener {

  private final OrderSimpleAddActivity activity;


  OrderSimpleAddCloseClickListener(OrderSimpleAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
