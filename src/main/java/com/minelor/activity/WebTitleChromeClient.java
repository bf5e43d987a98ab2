package com.minelor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Fills the title text with each title the page reports, unless a fixed title was given, which
 * then always wins.
 */
class WebTitleChromeClient extends WebChromeClient {

	final WebActivity activity;
	final String title;
	
	WebTitleChromeClient(WebActivity activity, String title){
		super();
		this.activity=activity;
		this.title=title;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String s) {
		super.onReceivedTitle(view, s);
		if(title==null){
		activity.titleText.setText(s);
		}else{
			activity.titleText.setText(title);
		}
	}

}
