package com.minelor.ui;

// Advances the banner every six seconds, wrapping back to the first page
class BannerAutoScroller2 implements Runnable {
    final WallpaperSortFragment host;

    BannerAutoScroller2(WallpaperSortFragment host) {
        this.host = host;
    }

    public void run() {
        if(this.host.headerPager.getCurrentItem() < this.host.bannerItems.size() - 1) {
            this.host.headerPager.setCurrentItem(this.host.headerPager.getCurrentItem() + 1);
        } else if(this.host.bannerItems.size() > 0) {
            this.host.headerPager.setCurrentItem(0);
        }

        this.host.handler.postDelayed(this, 6000L);
    }
}
