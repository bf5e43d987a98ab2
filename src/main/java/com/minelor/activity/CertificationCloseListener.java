/*
 * Closes CertificationActivity without setting a result or saving any state.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CertificationCloseListener implements OnClickListener {
    final CertificationActivity activity;

    CertificationCloseListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
