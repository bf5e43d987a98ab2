/*
 * A done callback handed to the WallpaperAdapter; when invoked it makes the owning fragment's
 * empty view visible.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.callback.DoneCallback;

class EmptyVisibilityListener implements DoneCallback {
    final MyWallpaperFragment owner;

    EmptyVisibilityListener(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
