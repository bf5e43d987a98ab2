/*
 * Opens WallPaperContentActivity for a tapped grid item. It passes the item's position, the
 * adapter's full item list, the current favourites page and a moreType of 1. Request code 1 makes
 * MyWallpaperFragment reload when that activity returns with result 0 or 1.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.minelor.activity.WallPaperContentActivity;
import com.minelor.model.WallPaperItem;

import java.io.Serializable;

class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final MyWallpaperFragment owner;

    WallpaperItemClickListener(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WallPaperItem item = (WallPaperItem)owner.adapter.getItem(position);
        Intent intent = new Intent(owner.getActivity(), WallPaperContentActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("datas", (Serializable)owner.adapter.getItems());
        // The page lets the content activity continue from the favourites page the grid has
        // already loaded.
        intent.putExtra("page", owner.page);
        intent.putExtra("moreType",1);
        owner.startActivityForResult(intent,1);
    }
}
