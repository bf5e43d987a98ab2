/*
 * Pull-to-refresh handler for the wallpaper list: a pull starts loadWallPapers(true), and whether
 * a pull may begin is left to the library default, which allows it only when the content cannot
 * scroll further up.
 */
package com.minelor.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ListPullRefreshListener implements PtrHandler{

	final WallPaperListActivity activity;
	
	ListPullRefreshListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.loadWallPapers(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View footerView) {
		 return PtrDefaultHandler.checkContentCanBePulledDown(frame, contentView, footerView);
	}

}
