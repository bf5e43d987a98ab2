/*
 * Opens RegActivity from the login screen on each click. FLAG_ACTIVITY_REORDER_TO_FRONT reuses an
 * existing instance in the task rather than stacking a new one.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册按钮监听
 *
 */
class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), RegActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
