/*
 * Clicking the qqzone share row calls InviteFriendFragment.share(4), which posts the invite to
 * QZONE.
 */
package com.minelor.ui;

import android.view.View;

class ShareQzoneListener implements View.OnClickListener {
    final InviteFriendFragment fragment;

    ShareQzoneListener(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.share(4);
    }
}
