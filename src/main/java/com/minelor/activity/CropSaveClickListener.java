/*
 * Saves the cropped image under the activity's label, then hands the image path and the label back
 * to the caller as RESULT_OK and closes the screen.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

/**
 * 保存
 *
 */
class CropSaveClickListener implements View.OnClickListener {
    final OnlyCropActivity activity;

    CropSaveClickListener(OnlyCropActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the width is checked. A 400×200 crop is scaled to 300×300, while a 250×600 crop is
        // saved unscaled.
        if (activity.cropView.getCroppedImage().getWidth() > 300) {
            OnlyCropActivity.saveBitmap(activity.label,
                    OnlyCropActivity.scaleBitmap(activity.cropView.getCroppedImage(), 300, 300));
        } else {
            OnlyCropActivity.saveBitmap(activity.label, activity.cropView.getCroppedImage());
        }

        Intent result = new Intent();
        // The path is built here from external storage plus pf/icon/<label>.jpg, separately from
        // saveBitmap.
        result.putExtra("path", Environment.getExternalStorageDirectory().getPath() + "/pf/icon/"
                + activity.label + ".jpg");
        result.putExtra("name", activity.label);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
