/*
 * A tap on the error view reloads invites from page one. On success, the callback hides that view.
 */
package com.minelor.ui;

import android.view.View;

class InvitePriceRetryListener implements View.OnClickListener {
    final InvitePriceFragment owner;

    InvitePriceRetryListener(InvitePriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.loadInvites(true);
    }
}
