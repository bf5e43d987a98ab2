package com.minelor.ui;

import android.view.View;

class HideFirstClickListener implements View.OnClickListener {

	final GoodsListFragment f;

	HideFirstClickListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		f.loadGoods(true);
		f.showLoading();
		f.errorLayout.setVisibility(View.GONE);
	}

}
