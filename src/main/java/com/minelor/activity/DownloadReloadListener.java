/*
 * Click handler that reloads the download list through the activity's loadList on each tap.
 */
package com.minelor.activity;

import android.view.View;

class DownloadReloadListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	DownloadReloadListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.loadList();
	}

}
