package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

/**
 * 获取验证码
 */
class CodeButtonClickListener implements View.OnClickListener {
    final BankCodeActivity activity;

    CodeButtonClickListener(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty field and a wrong length get different messages. Only the length is checked,
        // and it must be exactly 11 characters. Digits are not checked.
        if (activity.phoneInput.getText().toString().equals("")) {
            ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
        } else if (activity.phoneInput.getText().toString().length() != 11) {
            ToastUtil.show(activity.getApplicationContext(), R.string.order_phone_error);
        } else {
            // The request is sent only after both checks pass.
            activity.requestSmsCode();
        }
    }
}
