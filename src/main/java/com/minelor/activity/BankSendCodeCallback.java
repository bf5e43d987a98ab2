/*
 * Handles the reply to the SMS code request on BankCodeActivity. Every outcome first restores
 * codeButton to its enabled, default-text state. Only a JSON reply whose result is 'ok' then
 * starts the 60-second countdown. The countdown runs through countdownTask on the activity's
 * handler and keeps the button disabled until it reaches zero.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BankSendCodeCallback extends RequestCallBack<String> {
    final BankCodeActivity activity;

    BankSendCodeCallback(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JSONObject json;
        String msg;
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText(R.string.code);
        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
        Logger.debug("" + responseInfo.result);
        try {
            json = new JSONObject(responseInfo.result);
            // 'login' means the session has expired. Only a toast is shown here, with no logout.
            if (json.getString("result").equals("login")) {
                ToastUtil.show(activity.getApplicationContext(),
                        "登录已失效，请重新登录");
            } else if (json.getString("result").equals("ok")) {
                // The shared counter is reset before countdownTask is posted with no delay, so the
                // first tick shows 59 seconds at once.
                activity.countdown = 60;
                activity.codeButton.setEnabled(false);
                activity.handler
                        .postDelayed(activity.countdownTask, 0);
                msg = json.getString("msg");
                ToastUtil.show(activity.getApplicationContext(), msg);
            } else {
                msg = json.getString("msg");
                ToastUtil.show(activity.getApplicationContext(), msg);
            }
        } catch (JSONException e) {
            // Reached when the reply is not JSON or a key that is read is missing. The button is
            // restored and a send-failure toast is shown.
            activity.codeButton.setEnabled(true);
            activity.codeButton.setText(R.string.code);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
            ToastUtil.show(
                    activity.getApplicationContext(),
                    "发送验证码失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On a network failure the button is restored so the user can request a code again.
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText(R.string.code);
        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.code));
        ToastUtil.show(
                activity.getApplicationContext(),
                "发送验证码失败");
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));

    }
}
