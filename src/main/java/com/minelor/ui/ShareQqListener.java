/*
 * Clicking the qq share row calls InviteFriendFragment.share(3), which posts the invite to QQ.
 */
package com.minelor.ui;

import android.view.View;

class ShareQqListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    ShareQqListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(3);
    }
}
