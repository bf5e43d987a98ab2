/*
 * Closes CertificationCropActivity without setting a result, so no cropped image is saved.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CertificationCropCloseListener implements OnClickListener {
    final CertificationCropActivity activity;

    CertificationCropCloseListener(CertificationCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
