package com.minelor.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegSendCodeCallback extends RequestCallBack<String> {
    final RegActivity activity;
    final String phone;
    final String password;

    RegSendCodeCallback(RegActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The next button is re-enabled on every outcome, including failure below.
        this.activity.nextButton.setEnabled(true);
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            String result = json.getString("result");
            // msg is read before result is checked, so a response without "msg" shows the failure
            // toast and never opens Reg2Activity.
            String msg = json.getString("msg");
            if (result.equals("ok")) {
                // On ok, the phone and password move on as extras and this screen finishes.
                Intent intent = new Intent(this.activity.getApplicationContext(), Reg2Activity.class);
                intent.putExtra("phone", this.phone);
                intent.putExtra("password", this.password);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
            // The toast uses the application context, so it still shows after finish().
            ToastUtil.show(this.activity.getApplicationContext(), msg);
        } catch (JSONException ex) {
            ToastUtil.show(this.activity.getApplicationContext(), "发送验证码失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.nextButton.setEnabled(true);
        ToastUtil.show(this.activity.getApplicationContext(), "发送验证码失败");
    }
}
