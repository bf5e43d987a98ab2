/*
 * On each tap of a wallpaper cell's favourite area, reads the item's favourite state at click time
 * and calls the adapter's favorite or unfavorite with the captured position and the item's id;
 * states other than 0 and 1 are ignored.
 */
package com.minelor.adapter;

import android.view.View;

import com.minelor.model.WallPaperItem;

class FavClickListener implements android.view.View.OnClickListener {
    final WallPaperItem item;
    final int position;
    final WallpaperAdapter2.ViewHolder holder;
    final WallpaperAdapter2 adapter;

    FavClickListener(WallpaperAdapter2.ViewHolder holder, WallPaperItem item,
                     int position, WallpaperAdapter2 adapter) {
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 0: not favorited yet, 1: already favorited
        switch (item.getFavoriteState()) {
            case 0:
                adapter.favorite(position, item.getId());
                break;
            case 1:
                adapter.unfavorite(position, item.getId());
                break;
        }

    }
}
