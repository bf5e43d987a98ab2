/*
 * Keeps the quantity, the total price and the choice between the top-up and buy layouts in step
 * with what is typed into the quantity field, clamping the value to the range 1 to 99.
 */
package com.minelor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.minelor.util.ParamEncoder;

class OrderQuantityWatcher implements TextWatcher {

	final OrderSimpleAddActivity activity;
	
	OrderQuantityWatcher(OrderSimpleAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void afterTextChanged(Editable s) {}

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Empty or non-numeric text throws NumberFormatException and lands in the catch, which
			// resets the quantity to 1.
			activity.quantity = Integer.parseInt(s.toString());
			// Out-of-range entries are pulled back, for example 0 becomes 1 and 150 becomes 99,
			// and the field is rewritten to show the clamped value.
			if(activity.quantity < 1) {
				activity.quantity = 1;
				activity.countEdit.setText("" + activity.quantity);
			} else if(activity.quantity > 99) {
				activity.quantity = 99;
				activity.countEdit.setText("" + activity.quantity);
			}
			activity.totalPrice = activity.unitPrice * activity.quantity;
			activity.allPriceView.setText(ParamEncoder.formatPrice(activity.totalPrice) + "");
			if(activity.totalPrice > activity.balance) {
				activity.moneyLayout.setVisibility(View.VISIBLE);
				activity.buyLayout.setVisibility(View.GONE);
			} else {
				activity.moneyLayout.setVisibility(View.GONE);
				activity.buyLayout.setVisibility(View.VISIBLE);
			}
		} catch(Exception e) {
			activity.quantity = 1;
			activity.countEdit.setText("1");
		}
	}
	
}
