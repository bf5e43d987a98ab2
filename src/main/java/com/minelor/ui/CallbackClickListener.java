/*
 * Forwards a click to the owning MyWallpaperFragment's tab-select listener and does nothing while
 * no listener is set.
 */
package com.minelor.ui;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final MyWallpaperFragment owner;

    CallbackClickListener(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onSelect();
        }
    }
}
