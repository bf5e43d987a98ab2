/*
 * Keeps the invite tabs in step with swipes: when the pager settles on page 0, 1 or 2, the
 * matching radio tab is clicked, which checks it and runs its listener. Other positions are
 * ignored.
 */
package com.minelor.ui;

import android.support.v4.view.ViewPager;

class InvitePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final InviteFragment fragment;

    InvitePageChangeListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                fragment.firstTab.performClick();
                break;
            case 1:
                fragment.secondTab.performClick();
                break;
            case 2:
                fragment.thirdTab.performClick();
                break;
        }
    }
}
