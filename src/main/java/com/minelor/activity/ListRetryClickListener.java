/*
 * Retry after a load error: shows loading, reloads wallpapers with true, then hides the error
 * view.
 */
package com.minelor.activity;

import android.view.View;

class ListRetryClickListener implements View.OnClickListener {

	final WallPaperListActivity activity;
	
	ListRetryClickListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadWallPapers(true);
		activity.errorView.setVisibility(View.GONE);
	}

}
