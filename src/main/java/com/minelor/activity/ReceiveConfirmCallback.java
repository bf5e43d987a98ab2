/*
 * Handles the JSON reply to an HTTP request made for RecordActivity, driving that activity's
 * loading indicator, order-page reload and toasts. A reply that passes
 * TTHApplication.isNotLoginResult either reloads orders or hides loading, then toasts its msg
 * field. A reply that fails the check logs the user out and closes the activity. Parse errors and
 * network failures hide loading and show the network-error toast.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveConfirmCallback extends RequestCallBack<String> {
    final RecordActivity activity;

    ReceiveConfirmCallback(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log("确认收货：" + responseInfo.result);
            // When this check returns false, the reply is treated as a session problem and no
            // toast is shown.
            if(TTHApplication.isNotLoginResult(json)) {
                if(json.getString("result").equals("ok")) {
                    this.activity.loadOrderPage(true);
                } else {
                    this.activity.hideLoading();
                }

                // A missing msg key throws JSONException, which shows the network-error toast
                // instead, after the reload or hide has already run.
                ToastUtil.show(this.activity.getApplicationContext(), json.getString("msg"));
            } else {
                TTHApplication.logout(this.activity.getApplicationContext());
                this.activity.finish();
            }
        } catch (JSONException ex) {
            // Covers unparsable bodies as well as missing result or msg keys.
            this.activity.hideLoading();
            ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure gets the same user-facing outcome as a malformed reply.
        this.activity.hideLoading();
        ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
    }
}
