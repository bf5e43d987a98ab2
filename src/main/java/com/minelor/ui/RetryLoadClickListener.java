/*
 * Click listener for the network-error view. It shows loading, requests both page 1 of the
 * favourites and the used wallpapers, then hides the error view.
 */
package com.minelor.ui;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final MyWallpaperFragment owner;

    RetryLoadClickListener(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showLoading();
        owner.loadFavWallpapers(true);
        owner.loadUsedWallpapers();
        owner.netErrorView.setVisibility(View.GONE);
    }
}
