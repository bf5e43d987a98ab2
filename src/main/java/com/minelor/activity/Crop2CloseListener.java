/*
 * Cancel button that closes Crop2Activity without saving or uploading the crop or setting a
 * result.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class Crop2CloseListener implements OnClickListener {
    final Crop2Activity activity;

    Crop2CloseListener(Crop2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
