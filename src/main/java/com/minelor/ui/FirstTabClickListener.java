/*
 * Selecting the first invite tab moves InviteFragment's ViewPager to page 0, the
 * InviteFriendFragment page.
 */
package com.minelor.ui;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final InviteFragment fragment;

    FirstTabClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(0);
    }
}
