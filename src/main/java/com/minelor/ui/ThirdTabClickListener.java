/*
 * Selecting the third invite tab moves InviteFragment's ViewPager to page 2, the
 * InviteRuleFragment page.
 */
package com.minelor.ui;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final InviteFragment fragment;

    ThirdTabClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(2);
    }
}
