/*
 * Asks WallpaperSortFragment for the next grid page through loadPage(false), which raises
 * pageIndex by one before sending the request.
 */
package com.minelor.ui;

import com.minelor.view.PagingGridViewWithHead;

class WallpaperGridLoadMoreListener implements PagingGridViewWithHead.PagingListener {
    final WallpaperSortFragment host;

    WallpaperGridLoadMoreListener(WallpaperSortFragment host) {
        this.host = host;
    }

    public void onLoadMore() {
        this.host.loadPage(false);
    }
}
