/*
 * A back-key press moves the web view back one page when it has history and consumes the event;
 * otherwise it returns false so the activity handles back.
 */
package com.minelor.activity;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {
	final WebActivity activity;
	
	WebBackKeyListener(WebActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result=false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) { 
			 activity.webView.goBack();
			 result=true;
		}
		return result;
	}

}
