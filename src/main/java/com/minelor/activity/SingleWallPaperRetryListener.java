/*
 * Retries the detail load: shows the loading indicator, requests the detail for the activity's
 * wallpaperId again, and hides the error view.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SingleWallPaperRetryListener implements OnClickListener {
	final SingleWallPaperActivity activity  ;
	
	SingleWallPaperRetryListener(SingleWallPaperActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading() ;
		activity.loadDetail(activity.wallpaperId);
		activity.errorView.setVisibility(View.GONE) ;
		
	}
}
