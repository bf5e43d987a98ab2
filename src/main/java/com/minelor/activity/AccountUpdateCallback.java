/*
 * Handles the server's reply to an account change made from AccountActivity, and hides the
 * activity's loading indicator on every path. A parsed reply first goes through
 * TTHApplication.isNotLoginResult. A false result logs the user out and closes the activity. A
 * true result branches on the "result" field.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AccountUpdateCallback extends RequestCallBack<String> {
    final AccountActivity activity;

    AccountUpdateCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // Parsing happens before hideLoading, so malformed text jumps straight to the catch
            // block, which hides the indicator itself.
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log(responseInfo.result);
            this.activity.hideLoading();
            if(TTHApplication.isNotLoginResult(json)) {
                // A missing "result" key throws JSONException and ends in the same generic
                // net_error toast as a value other than "ok". This path never shows the server's
                // own message.
                if(json.getString("result").equals("ok")) {
                    ToastUtil.show(this.activity.getApplicationContext(), "修改成功");
                    ConfigApi.fetchDynamicConfig(this.activity.getApplicationContext());
                } else {
                    ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
                }
            } else {
                TTHApplication.logout(this.activity.getApplicationContext());
                this.activity.finish();
            }
        } catch (JSONException ex) {
            this.activity.hideLoading();
            ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideLoading();
        ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
    }
}
