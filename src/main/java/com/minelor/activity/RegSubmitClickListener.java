/*
 * Registration submit button: reads the phone and password from RegActivity's fields and checks
 * them in a fixed order. It shows a toast for the first problem found, or asks RegActivity to
 * request a verification code when all checks pass.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

class RegSubmitClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegSubmitClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        // Only the first failing check is reported, so an empty phone with an empty password shows
        // only the phone message.
        if (phone.equals("")) {
            ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
        } else if (phone.length() < 11) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.phone_error));
        } else if (password.equals("")) {
            ToastUtil.show(activity.getApplicationContext(), "请填写密码");
        } else if (password.length() < 6) {
            ToastUtil.show(activity.getApplicationContext(), "密码不能小于6位");
        } else if (!activity.agreementCheck.isChecked()) {
            ToastUtil.show(activity.getApplicationContext(), "请阅读并同意服务协议");
        } else {
            activity.requestVerifyCode(phone, password);
        }
    }
}
