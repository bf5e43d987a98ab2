/*
 * Passes each newly selected page index to NavAddActivity.updateTitleColor; scroll offsets and
 * scroll-state changes are ignored.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager;

/**
 * 分类切换监听
 *
 */
class NavPageChangeListener implements ViewPager.OnPageChangeListener {
    final NavAddActivity activity;

    NavPageChangeListener(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This also fires after setCurrentItem changes the page, as in PagerTabClickListener, so
        // taps and swipes both update the titles.
        activity.updateTitleColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
