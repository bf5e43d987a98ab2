/*
 * Closes GoodsActivity when the bound view is clicked, acting as its back button.
 */
package com.minelor.activity;

import android.view.View;

class GoodsBackClickListener implements View.OnClickListener {
	private final GoodsActivity activity;

	GoodsBackClickListener(GoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
