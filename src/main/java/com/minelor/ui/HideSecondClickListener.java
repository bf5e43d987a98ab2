package com.minelor.ui;

import android.view.View;

class HideSecondClickListener implements View.OnClickListener {

	final GoodsListFragment f;

	HideSecondClickListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		f.loadGoods(true);
		f.showLoading();
		f.emptyLayout.setVisibility(View.GONE);
	}

}
