/*
 * Backs the tab ViewPager with the fragments already built in WallpaperTabsFragment.pages. getItem
 * returns those instances instead of creating new ones, and the page count is that list's size,
 * two after initPages.
 */
package com.minelor.ui;

class WallpaperPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final WallpaperTabsFragment host;

    WallpaperPagerAdapter(WallpaperTabsFragment host, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.host = host;
    }

    public android.support.v4.app.Fragment getItem(int position) {
        return (android.support.v4.app.Fragment)this.host.pages.get(position);
    }

    public int getCount() {
        return this.host.pages.size();
    }
}
