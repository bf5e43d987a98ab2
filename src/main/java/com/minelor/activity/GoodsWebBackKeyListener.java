/*
 * Turns a back key-down on GoodsActivity's web view into a step back in its history. Events it
 * does not handle return false and go to default handling.
 */
package com.minelor.activity;

import android.view.KeyEvent;
import android.view.View;

class GoodsWebBackKeyListener implements View.OnKeyListener {

	final GoodsActivity activity;

	GoodsWebBackKeyListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
				activity.webView.goBack();
				return true;
			}
		}
		return false;
	}
}
