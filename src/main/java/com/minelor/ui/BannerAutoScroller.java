/*
 * Timed step for the home screen: it advances the banner pager, flips the notice view, and then
 * reposts itself on the fragment's handler every 6000 ms.
 */
package com.minelor.ui;

class BannerAutoScroller implements Runnable{
    final HomeFragment home;

    BannerAutoScroller(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        // With 3 ads, items 0 and 1 advance and item 2 wraps to 0. With no ads, neither branch
        // runs and the pager is left alone.
        if(home.pager.getCurrentItem() < home.adList.size() - 1) {
            home.pager.setCurrentItem(home.pager.getCurrentItem() + 1);
        }else if(home.adList.size()>0){
            home.pager.setCurrentItem(0);
        }
        if(home.noticeList.size()>0) {
            home.noticeFlipper.showNext();
        }
        home.handler.postDelayed(this, 6000);
    }
}
