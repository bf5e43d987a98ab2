/*
 * Retry on AuthActivity's error view: hides it, shows loading and requests the authorization list
 * again; AuthInfoCallback shows the view again if that fails.
 */
package com.minelor.activity;

import android.view.View;

class AuthRetryClickListener implements View.OnClickListener {
    final AuthActivity activity;

    AuthRetryClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.setVisibility(View.GONE);
        activity.showLoading();
        activity.requestAuthInfo();
    }
}
