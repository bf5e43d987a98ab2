/*
 * Keeps AppActivity's web page inside its own WebView and drives its loading and error views.
 */
package com.minelor.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class AppWebViewClient extends WebViewClient {
	final AppActivity activity;

	AppWebViewClient(AppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
		// firstLoad is cleared by the first error, so after any error a finished page no longer
		// hides the error view.
		if (activity.firstLoad) {
			activity.errorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
		activity.firstLoad = false;
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in the same WebView; returning true tells WebView the URL is handled
		// here.
		activity.webView.loadUrl(url);
		return true;
	}
}
