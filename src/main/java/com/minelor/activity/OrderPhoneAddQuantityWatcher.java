/*
 * Syncs count and totalPrice with quantity text typed on the phone-order form, clamping it to
 * 1..99 and choosing the top-up or buy layout by balance. beforeTextChanged and afterTextChanged
 * are left empty.
 */
package com.minelor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.minelor.util.ParamEncoder;

class OrderPhoneAddQuantityWatcher implements TextWatcher {

  private final OrderPhoneAddActivity activity;


  OrderPhoneAddQuantityWatcher(OrderPhoneAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    try {
      activity.count = Integer.parseInt(charSequence.toString());
      // Clamped values are written back, e.g. 0 becomes 1 and 250 becomes 99; the rewritten text
      // is in range, so re-entering this watcher changes nothing further.
      if (activity.count < 1) {
        activity.count = 1;
        activity.countEdit.setText("" + activity.count);
      } else if (activity.count > 99) {
        activity.count = 99;
        activity.countEdit.setText("" + activity.count);
      }
      activity.totalPrice = activity.price * activity.count;
      activity.allPriceView.setText(ParamEncoder.formatPrice(activity.totalPrice) + "");
      if (activity.totalPrice > activity.userPrice) {
        activity.moneyLayout.setVisibility(View.VISIBLE);
        activity.buyLayout.setVisibility(View.GONE);
      } else {
        activity.moneyLayout.setVisibility(View.GONE);
        activity.buyLayout.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      // Text that parseInt rejects, such as an emptied field, resets count and text to 1.
      activity.count = 1;
      activity.countEdit.setText("1");
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }
}
