package com.minelor.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class InviteRuleWebViewClient extends WebViewClient {
    final InviteRuleFragment owner;

    InviteRuleWebViewClient(InviteRuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(owner.pageLoaded){
            owner.netErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ToastUtil.show(owner.getActivity(), R.string.net_error);
        owner.pageLoaded = false;
        owner.netErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.webView.loadUrl(url);
        return true;
    }
}
