/*
 * Keeps web navigation inside GoodsActivity's WebView and drives the loading and error views. It
 * shares the autoLoad flag with GoodsReloadClickListener: an error clears the flag and shows
 * errorLayout.
 */
package com.minelor.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class GoodsWebViewClient extends WebViewClient {

	final GoodsActivity activity;

	GoodsWebViewClient(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideLoading();
		// If onPageFinished follows an error, autoLoad is already false, so errorLayout stays
		// visible until a reload sets the flag again.
		if (activity.autoLoad) {
			activity.errorLayout.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
		activity.autoLoad = false;
		activity.errorLayout.setVisibility(View.VISIBLE);
	}

}
