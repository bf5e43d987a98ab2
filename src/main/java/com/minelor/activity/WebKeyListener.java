/*
 * Back key for AppActivity2's web view: while the page has history, back steps within it and the
 * key is consumed.
 */
package com.minelor.activity;

import android.view.KeyEvent;
import android.view.View;

class WebKeyListener implements View.OnKeyListener {
	final AppActivity2 activity;

	WebKeyListener(AppActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down goes back, so one press moves back a single page; otherwise false
		// leaves the key to the activity.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}
		return false;
	}
}
