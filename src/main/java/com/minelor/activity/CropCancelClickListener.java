/*
 * Closes the owning crop activity on each click of the cancel view; no result is set here.
 */
package com.minelor.activity;

import android.view.View;

/**
 * 取消
 *
 */
class CropCancelClickListener implements View.OnClickListener {
    final OnlyCropActivity activity;

    CropCancelClickListener(OnlyCropActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
