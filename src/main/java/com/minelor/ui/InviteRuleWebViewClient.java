/*
 * Reports load results and routes link clicks for the invite rule WebView, sharing pageLoaded with
 * the fragment and its retry listener.
 */
package com.minelor.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minelor.app.TTHApplication;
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
        // onPageFinished still runs after a failed load, but pageLoaded is false then, so the
        // error view stays until a retry sets the flag.
        if(owner.pageLoaded){
            owner.netErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ToastUtil.show(owner.getActivity(), R.string.net_error);
        // Clearing the flag here keeps the following onPageFinished from hiding the error view
        // that was just shown.
        owner.pageLoaded = false;
        owner.netErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Hosts are compared as exact strings, so a subdomain of the rule page's host counts as
        // another site.
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(TTHApplication.config.getInviteRuleUrl()).getHost())) {
            owner.webView.loadUrl(url);
        } else { // 别的网站在浏览器里打开，不带 android 桥
            try {
                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(owner.getActivity(), R.string.net_error);
            }
        }
        // Returning true tells the WebView this method handled the URL in both branches, so it
        // does not load the URL itself.
        return true;
    }
}
