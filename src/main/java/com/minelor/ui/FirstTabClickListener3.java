/*
 * Switches the tab pager to page 0, the wallpaper sort grid, when the sort tab is clicked.
 */
package com.minelor.ui;

import android.view.View;

class FirstTabClickListener3 implements View.OnClickListener {
    final WallpaperTabsFragment host;

    FirstTabClickListener3(WallpaperTabsFragment host) {
        this.host = host;
    }

    public void onClick(View view) {
        this.host.contentPager.setCurrentItem(0);
    }
}
