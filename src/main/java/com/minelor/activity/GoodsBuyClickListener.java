/*
 * Opens the purchase dialog with the loaded goods' type. It throws if GoodsActivity.goods has not
 * been set yet.
 */
package com.minelor.activity;

import android.view.View;

class GoodsBuyClickListener implements View.OnClickListener {
	final GoodsActivity activity;

	GoodsBuyClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuyDialog(activity.goods.getGoodsType());
	}
}
