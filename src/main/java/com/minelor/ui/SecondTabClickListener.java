/*
 * Selecting the second invite tab moves InviteFragment's ViewPager to page 1, the
 * InvitePriceFragment page.
 */
package com.minelor.ui;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final InviteFragment fragment;

    SecondTabClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(1);
    }
}
