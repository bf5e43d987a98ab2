/*
 * Keeps the typed quantity in GoodsActivity.quantity within bounds while the field is edited. It
 * must be at least 1, its total must not exceed getNowPrice unless the quantity is 1, and it is
 * capped at stock.
 */
package com.minelor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.minelor.app.TTHApplication;

class QuantityTextWatcher implements TextWatcher {

	final GoodsActivity activity;
	
	final EditText editText;
	
	QuantityTextWatcher(GoodsActivity activity, EditText editText){
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			activity.quantity = Integer.parseInt(s.toString());
			if (activity.quantity < 1) {
				activity.quantity = 1;
				editText.setText("" + activity.quantity);
			} else if (activity.quantity > 1 && activity.quantity
					* activity.goods.getGoodsPrice() > TTHApplication.dynamicConfig
					.getNowPrice()) {
				// Example: with getNowPrice 100 and price 30, typing 5 costs 150, so the quantity
				// becomes 3 (100/30, truncated). setText re-enters this method, where 3 passes the
				// price check and reaches the stock check.
				activity.quantity = (int) (TTHApplication.dynamicConfig
						.getNowPrice() / activity.goods.getGoodsPrice());
				editText.setText("" + activity.quantity);
			} else {
				if (activity.goods.getGoodsStock() < activity.quantity) {
					activity.quantity = activity.goods.getGoodsStock();
					editText.setText("" + activity.quantity);
				}
			}
		} catch (Exception e) {
			// Empty or non-numeric text makes parseInt throw, and the quantity falls back to 1.
			activity.quantity = 1;
			editText.setText("1");
		}
	}

}
