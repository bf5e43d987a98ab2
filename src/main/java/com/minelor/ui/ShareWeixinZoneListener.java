/*
 * Clicking the weixinzone share row calls InviteFriendFragment.share(2), which posts to
 * WEIXIN_CIRCLE.
 */
package com.minelor.ui;

import android.view.View;

class ShareWeixinZoneListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    ShareWeixinZoneListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(2);
    }
}
