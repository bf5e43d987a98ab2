/*
 * Click handler that closes LockActivity2's menu through toggleMenuLayout, but only while the menu
 * is shown.
 */
package com.minelor.activity;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
    final LockActivity2 activity;

    HideMenuClickListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.menuLayout.isShown()) {
            this.activity.toggleMenuLayout();
        }
    }
}
