/*
 * Makes Back walk the WebView's history. On key down with a previous page it goes back and
 * consumes the event. Otherwise it returns false, so the activity handles Back.
 */
package com.minelor.ui;

import android.view.KeyEvent;
import android.view.View;

class InviteRuleKeyListener implements View.OnKeyListener {
    final InviteRuleFragment owner;

    InviteRuleKeyListener(InviteRuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && owner.webView.canGoBack()) {
                owner.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
