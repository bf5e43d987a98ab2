/*
 * Clicking the weibo share row calls InviteFriendFragment.share(5), which posts the invite to
 * SINA.
 */
package com.minelor.ui;

import android.view.View;

class ShareWeiboListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    ShareWeiboListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(5);
    }
}
