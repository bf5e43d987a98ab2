/*
 * Handles the server's answer to the account request from AccountActivity, hiding the loading view
 * first on both success and failure. When TTHApplication.isNotLoginResult returns true, the server
 * message is toasted. When it returns false, the user is logged out and the activity closes.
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

/**
 * 设置默认头像
 */
class AccountInfoCallback extends RequestCallBack<String> {
    final AccountActivity activity;

    AccountInfoCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideLoading();
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log(responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
                // Example: result "ok" also fetches the dynamic config again, while any other
                // result only shows the message.
                if (json.getString("result").equals("ok")) {
                    ConfigApi.fetchDynamicConfig(activity.getApplicationContext());
                }
            } else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }
        } catch (JSONException ex) {
            // A reply that is not JSON or lacks the msg or result key lands here and shows the
            // same network error as a failed request.
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
