/*
 * Click handler that fetches the download list again by calling the activity's loadList.
 */
package com.minelor.activity;

import android.view.View;

class DownloadRefreshListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	DownloadRefreshListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadList();
	}
	
}
