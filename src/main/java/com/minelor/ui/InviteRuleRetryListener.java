/*
 * Sets pageLoaded before reloading, so the next finished load can hide the error view.
 */
package com.minelor.ui;

import android.view.View;

class InviteRuleRetryListener implements View.OnClickListener {
    final InviteRuleFragment owner;

    InviteRuleRetryListener(InviteRuleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.pageLoaded = true;
        owner.webView.reload();
    }
}
