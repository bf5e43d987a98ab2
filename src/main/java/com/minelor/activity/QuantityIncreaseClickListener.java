/*
 * Raises the purchase quantity by one, up to 99. It refuses with a toast when the new total would
 * exceed dynamicConfig's getNowPrice, or when stock does not exceed the current quantity.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.EditText;

import com.minelor.app.TTHApplication;
import com.minelor.util.ToastUtil;

class QuantityIncreaseClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	final EditText editText;

	QuantityIncreaseClickListener(GoodsActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		if (activity.quantity < 99) {
			// Example: with a price of 30 and a getNowPrice of 100, going from 3 to 4 costs 120
			// and is refused.
			if ((activity.quantity + 1) * activity.goods.getGoodsPrice() > TTHApplication.dynamicConfig
					.getNowPrice()) {
				ToastUtil.show(activity.getApplicationContext(), "对不起，您的余额不足");
				return;
			}
			if (activity.goods.getGoodsStock() <= activity.quantity) {
				ToastUtil.show(activity.getApplicationContext(), "对不起，库存不足");
				return;
			}
			activity.quantity++;
			editText.setText("" + activity.quantity);
		}
	}

}
