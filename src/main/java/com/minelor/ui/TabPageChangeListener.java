/*
 * Keeps the radio tabs in step with swipes: a newly selected page fragment is told it is shown,
 * then the matching tab is clicked.
 */
package com.minelor.ui;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final WallpaperTabsFragment host;

    TabPageChangeListener(WallpaperTabsFragment host) {
        super();
        this.host = host;
    }

    public void onPageSelected(int position) {
        ((android.support.v4.app.Fragment)this.host.pages.get(position)).onHiddenChanged(false);
        // performClick checks the radio button and also runs its click listener, which sets the
        // pager to the page already selected.
        switch(position) {
            case 0:
                this.host.sortTab.performClick();
                break;
            case 1:
                this.host.myTab.performClick();
        }

    }
}
