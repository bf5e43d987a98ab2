/*
 * Retry button for AppActivity2's web page: sets its firstLoad flag back to true, then reloads the
 * web view.
 */
package com.minelor.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final AppActivity2 activity;

	RetryClickListener(AppActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.firstLoad = true;
		activity.webView.reload();
	}
}
