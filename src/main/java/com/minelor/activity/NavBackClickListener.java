/*
 * Finishes the owning NavAddActivity on each click of the back view; nothing is saved or returned
 * here.
 */
package com.minelor.activity;

import android.view.View;

/**
 * 返回
 *
 */
class NavBackClickListener implements View.OnClickListener {
    final NavAddActivity activity;

    NavBackClickListener(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
