/*
 * Pull-to-refresh handler for MyWallpaperFragment. A pull reloads the used wallpapers, whose
 * callback chains into a page-1 favourites load, and marks the adapter as loading. Pulling is
 * allowed only when PtrDefaultHandler finds the content scrolled to its top.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyWallpaperRefreshHandler implements PtrHandler {
    final MyWallpaperFragment owner;

    MyWallpaperRefreshHandler(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadUsedWallpapers();
        owner.adapter.setLoading(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
