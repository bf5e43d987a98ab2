/*
 * Tapping the empty state calls loadGoods(true), as pull-to-refresh does, shows loading and hides
 * the empty layout.
 */
package com.minelor.ui;

import android.view.View;

class GoodsEmptyClickListener implements View.OnClickListener {

	final GoodsListFragment f;

	GoodsEmptyClickListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		f.loadGoods(true);
		f.showLoading();
		f.emptyLayout.setVisibility(View.GONE);
	}

}
