/*
 * Opens PasswordActivity from the login screen. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
 * instance in the task to the front rather than stacking a new copy on repeated clicks.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

/**
 * 重置密码监听
 *
 */
class PasswordResetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordResetClickListener(LoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), PasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
