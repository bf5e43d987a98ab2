/*
 * Requests the next favourites page from MyWallpaperFragment when the sticky grid reports that its
 * end was reached.
 */
package com.minelor.ui;

import com.minelor.view.StickyHeaderGrid.StickyGridHeadersGridView;

class LoadMoreFavListener implements StickyGridHeadersGridView.OnEndReachedListener {
    final MyWallpaperFragment owner;

    LoadMoreFavListener(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEndReached() {
        owner.loadFavWallpapers(false);
    }
}
