/*
 * Keeps LockActivity2's menu in step with the ad pager. On selection, that ad's favorite state is
 * copied into currentAdFav and the grid is redrawn so its first icon matches.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager;

class LockActivity2PageChangeListener implements ViewPager.OnPageChangeListener {
    final LockActivity2 activity;

    LockActivity2PageChangeListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        this.activity.currentAdFav = this.activity.adItems.get(position).getFav();

        // menuAdapter is null-checked because a page can be selected before the menu adapter is
        // assigned.
        if (this.activity.menuAdapter != null) {
            this.activity.menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
