/*
 * Shows the loading state, sends the certificate request again and hides errorView.
 * CertificationCallback shows errorView again if this attempt also fails.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CertificationRetryListener implements OnClickListener {
    final CertificationActivity activity;

    CertificationRetryListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重新请求
        activity.showLoading();
        activity.requestCertInfo();
        activity.errorView.setVisibility(View.GONE);
    }
}
