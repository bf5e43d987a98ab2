/*
 * Retry from the empty state: shows loading, reloads wallpapers with true as pull-to-refresh does,
 * then hides the empty view.
 */
package com.minelor.activity;

import android.view.View;

class ListEmptyRetryClickListener implements View.OnClickListener {

	final WallPaperListActivity activity;
	
	ListEmptyRetryClickListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadWallPapers(true);
		activity.emptyView.setVisibility(View.GONE);
	}

}
