/*
 * Pull-to-refresh handler for the goods list. Starting a refresh calls loadGoods(true). A pull is
 * allowed only when the library's default check finds the content cannot scroll further up.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshListener implements PtrHandler {

	final GoodsListFragment f;

	PtrRefreshListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		f.loadGoods(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}
