/*
 * Lets MyWallpaperFragment switch back to the sort tab: onSelect clicks sortTab, which moves the
 * pager to page 0.
 */
package com.minelor.ui;

class WallpaperTabSelector  implements WallpaperTabsFragment.TabSelectListener {
    final WallpaperTabsFragment host;

    WallpaperTabSelector(WallpaperTabsFragment host) {
        this.host = host;
    }

    public void onSelect() {
        this.host.sortTab.performClick();
    }
}
