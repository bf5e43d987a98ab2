/*
 * Touch callback for LockView2. It records the down point in LockActivity2 and, on release, opens
 * a side panel when TTHApplication.menuFastEnabled is set.
 */
package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.util.AppUtils;
import com.minelor.view.LockView2;

class LockViewTouchCallback implements LockView2.TouchListener {
    final LockActivity2 activity;

    LockViewTouchCallback(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDown(final float x, final float y) {
        this.activity.touchDownX = (int) x;
        this.activity.touchDownY = (int) y;
    }

    @Override
    public void onUp(final float x, final float y) {
        // Release is ignored while the menu is open. It is also ignored inside the weather area,
        // bounded by defaultWeatherLayout's left, weatherLayout's right and weatherInfoLayout's
        // top and bottom.
        if ((!this.activity.menuLayout.isShown())
                && (!((x < this.activity.weatherLayout.getRight()) && (x > this.activity.defaultWeatherLayout.getLeft())
                && (y < this.activity.weatherInfoLayout.getBottom()) && (y > this.activity.weatherInfoLayout.getTop())))) {

            if (TTHApplication.menuFastEnabled) {
                // On a 1080 px screen, releasing at x 600 toggles the right panel and releasing at
                // x 400 toggles the left one.
                if (x > (AppUtils.getScreenWidth(this.activity) / 2)) {
                    this.activity.toggleRightPanel();
                } else {
                    this.activity.toggleLeftPanel();
                }
            }
        }
    }

}
