/*
 * Web view client for the web screen: each finished page hides loading, and hides the error layout
 * only while firstLoad is still true. A load error shows a network toast, clears firstLoad and
 * shows the error layout, so later page finishes leave it visible.
 */
package com.minelor.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class WebPageClient extends WebViewClient {

	final WebActivity activity;
	
	WebPageClient(WebActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
		if(activity.firstLoad){
			activity.errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
		activity.firstLoad=false;
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same web view; returning true stops the default handling.
		activity.webView.loadUrl(url);
		return true;
	}

}
