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
			activity.selectedType = Integer.parseInt(s.toString());
			if (activity.selectedType < 1) {
				activity.selectedType = 1;
				editText.setText("" + activity.selectedType);
			} else if (activity.selectedType
					* activity.goods.getGoodsPrice() > TTHApplication.dynamicConfig
					.getNowPrice()) {
				activity.selectedType = (int) (TTHApplication.dynamicConfig
						.getNowPrice() / activity.goods.getGoodsPrice());
				editText.setText("" + activity.selectedType);
			} else {
				if (activity.goods.getGoodsStock() < activity.selectedType) {
					activity.selectedType = activity.goods.getGoodsStock();
					editText.setText("" + activity.selectedType);
				}
			}
		} catch (Exception e) {
			activity.selectedType = 1;
			editText.setText("1");
		}
	}

}
