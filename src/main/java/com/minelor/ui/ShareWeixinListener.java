/*
 * Clicking the weixin share row calls InviteFriendFragment.share(1), which posts the invite to
 * WEIXIN.
 */
package com.minelor.ui;

import android.view.View;

class ShareWeixinListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    ShareWeixinListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(1);
    }
}
