package com.minelor.activity;

import android.support.v4.view.ViewPager;

import com.minelor.view.LockView;

/**
 * Syncs the lock view type, hint text and price label with the ad on the newly selected page.
 */
class LockPageChangeListener implements ViewPager.OnPageChangeListener {
    final LockActivity activity;

    LockPageChangeListener(final LockActivity activity) {
        this.activity = activity;
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(final int position) {
        // LockView.lock is static and may be null. The hint and price still update when it is.
        if (LockView.lock != null) {
            LockView.lock.changeType(this.activity.adList.get(position).getAdType());
        }

        this.activity.setHintText(this.activity.adList.get(position).getAdType());
        // getAdPrice() must not be null, since isEmpty throws on null. An empty price clears the
        // label; otherwise "0.05" is shown as "+0.05".
        if (this.activity.adList.get(position).getAdPrice().isEmpty()) {
            this.activity.leftPriceView.setText("");
        } else {
            this.activity.leftPriceView.setText("+" + this.activity.adList.get(position).getAdPrice());
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_IDLE
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_DRAGGING
     * @see android.support.v4.view.ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
