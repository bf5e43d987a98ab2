/*
 * Retry handler for the content screen: shows loading, reloads the detail for the activity's
 * pendingCount, then hides the error view.
 */
package com.minelor.activity;

import android.view.View;

class ContentReloadClickListener implements View.OnClickListener {

	final WallPaperContentActivity activity;
	
	ContentReloadClickListener(WallPaperContentActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadDetail(activity.pendingCount);
		activity.errorView.setVisibility(View.GONE);
	}

}
