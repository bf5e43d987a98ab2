/*
 * Shows the invite rule web page in a WebView with JavaScript on and a clipboard bridge named
 * "android". InviteRuleWebViewClient shows the error view on load errors and routes links,
 * InviteRuleKeyListener maps Back to web history, and InviteRuleRetryListener reloads the page.
 * pageLoaded ties these together: an error clears it, a retry sets it, and a finished load hides
 * the error view only while it is true.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

public class InviteRuleFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.web)
    WebView webView;

    @ViewInject(R.id.neterror)
    LinearLayout netErrorLayout;

    /**
     * Stays true until a load error occurs, and becomes true again on retry.
     */
    boolean pageLoaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.invite_rule, container, false);
        ViewUtils.inject(this, v);
        InviteRuleWebViewClient webviewClient = new InviteRuleWebViewClient(this);
        webView.setWebViewClient(webviewClient);
        webView.setOnKeyListener(new InviteRuleKeyListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ClipboardBridge(this), "android");
        webView.loadUrl(TTHApplication.config.getInviteRuleUrl());

        bindNetErrorRetry();
        return v;
    }

    private void bindNetErrorRetry() {
        netErrorLayout.setOnClickListener(new InviteRuleRetryListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page load still running once the fragment is no longer visible.
        webView.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("InviteRule");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("InviteRule");
    }

}
