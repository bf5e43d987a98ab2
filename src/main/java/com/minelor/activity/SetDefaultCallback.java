/*
 * Handles the server reply to a set-default-address request. If TTHApplication.isNotLoginResult
 * returns true for the parsed reply, the addresses are reloaded when the result field is "ok".
 * Otherwise the user is logged out and the address screen is closed. Unparsable JSON, a missing
 * result field and a network failure all show the network error toast.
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

class SetDefaultCallback extends RequestCallBack<String> {

    final AddressActivity activity;

    SetDefaultCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject(response.result);
            Logger.log("设置默认收货地址：" + response.result);
            if (TTHApplication.isNotLoginResult(json)) {
                // Any result other than "ok" is ignored and no message is shown.
                if (json.getString("result").equals("ok")) {
                    activity.loadAddresses();
                }
            } else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }

        } catch (JSONException e) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
