/*
 * Click handler that closes the download screen by finishing the DownloadActivity it holds.
 */
package com.minelor.activity;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {

	final DownloadActivity activity;
	
	DownloadCloseListener(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
