/*
 * Decrements the quantity on the phone-order form, recomputing totalPrice as price times count and
 * refreshing the shown total; at count 1 clicks do nothing.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.util.ParamEncoder;

class OrderPhoneAddDecreaseClickListener implements View.OnClickListener {

  private final OrderPhoneAddActivity activity;


  OrderPhoneAddDecreaseClickListener(OrderPhoneAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.count > 1) {
      activity.count--;
      activity.totalPrice = activity.price * activity.count;
      activity.countEdit.setText("" + activity.count);
      activity.allPriceView.setText(ParamEncoder.formatPrice(activity.totalPrice) + "");
      // A total above the user's balance shows the top-up layout instead of the buy layout; an
      // equal total counts as affordable, e.g. 10 against 10.
      if (activity.totalPrice > activity.userPrice) {
        activity.moneyLayout.setVisibility(View.VISIBLE);
        activity.buyLayout.setVisibility(View.GONE);
      } else {
        activity.moneyLayout.setVisibility(View.GONE);
        activity.buyLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
