/*
 * Click handler that lowers the order quantity by one, recomputes the total price and shows either
 * the top-up layout or the buy layout, depending on whether the balance covers the new total.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.util.ParamEncoder;

class OrderAddDecreaseListener implements View.OnClickListener {

	final OrderSimpleAddActivity activity;
	
	OrderAddDecreaseListener(OrderSimpleAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Quantity never drops below 1 here, so a click when it is already 1 changes nothing.
		if(activity.quantity > 1) {
			activity.quantity --;
			activity.totalPrice = activity.unitPrice * activity.quantity;
			activity.countEdit.setText("" + activity.quantity);
			activity.allPriceView.setText(ParamEncoder.formatPrice(activity.totalPrice) + "");
			if(activity.totalPrice > activity.balance) {
				activity.moneyLayout.setVisibility(View.VISIBLE);
				activity.buyLayout.setVisibility(View.GONE);
			} else {
				activity.moneyLayout.setVisibility(View.GONE);
				activity.buyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
