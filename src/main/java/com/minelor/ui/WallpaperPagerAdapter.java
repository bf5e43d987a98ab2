package com.minelor.ui;

class WallpaperPagerAdapter extends android.support.v4.app.an {
    final WallpaperTabsFragment host;

    WallpaperPagerAdapter(WallpaperTabsFragment host, android.support.v4.app.ab fragmentManager) {
        super(fragmentManager);
        this.host = host;
    }

    public android.support.v4.app.u a(int position) {
        return (android.support.v4.app.u)this.host.pages.get(position);
    }

    public int b() {
        return this.host.pages.size();
    }
}
