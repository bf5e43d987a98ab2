/*
 * Lowers GoodsActivity's purchase quantity by one and writes it to the field. The quantity never
 * goes below 1.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.EditText;

class QuantityDecreaseClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	final EditText editText;

	QuantityDecreaseClickListener(GoodsActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		if (activity.quantity > 1) {
			activity.quantity--;
			editText.setText("" + activity.quantity);
		}
	}

}
