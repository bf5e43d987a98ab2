/*
 * Tapping the error view calls loadGoods(true), as pull-to-refresh does, shows loading and hides
 * the error layout.
 */
package com.minelor.ui;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {

	final GoodsListFragment f;

	GoodsRetryClickListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		f.loadGoods(true);
		f.showLoading();
		f.errorLayout.setVisibility(View.GONE);
	}

}
