/*
 * Switches the tab pager to page 1, the MyWallpaperFragment page, when its tab is clicked.
 */
package com.minelor.ui;

import android.view.View;

class SecondTabClickListener3 implements View.OnClickListener {
    final WallpaperTabsFragment host;

    SecondTabClickListener3(WallpaperTabsFragment host) {
        this.host = host;
    }

    public void onClick(View view) {
        this.host.contentPager.setCurrentItem(1);
    }
}
