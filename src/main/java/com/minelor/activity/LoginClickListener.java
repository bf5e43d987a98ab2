/*
 * Forwards each click on the view it is attached to to LoginActivity.doLogin; nothing else is
 * touched here.
 */
package com.minelor.activity;

import android.view.View;

/**
 * 登录按钮监听
 *
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.doLogin();
    }
}
