/*
 * Saves the crop from cropImageView as 'temp', scaling crops wider than 900 pixels down to 900
 * wide with the aspect ratio kept. It then returns result code 3 with a 'dir' extra pointing at
 * /pf/portrait/ on external storage.
 */
package com.minelor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;

class CertificationCropConfirmListener implements OnClickListener {
    final CertificationCropActivity activity;

    CertificationCropConfirmListener(CertificationCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.cropImageView.getCroppedImage();
        if (bitmap.getWidth() > 900) {
            Bitmap scaleBitmap = CertificationCropActivity
                    .scaleBitmap(activity.cropImageView
                            .getCroppedImage(), 900, bitmap.getHeight() * 900
                            / bitmap.getWidth());
            CertificationCropActivity.saveBitmap("temp", scaleBitmap);
        } else {
            CertificationCropActivity.saveBitmap("temp", activity.cropImageView
                    .getCroppedImage());
        }
        Intent intent = new Intent();
        intent.putExtra("dir", Environment.getExternalStorageDirectory()
                + "/pf/portrait/");
        activity.setResult(3, intent);
        activity.finish();
    }
}
