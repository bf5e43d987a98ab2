package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Icon;
import com.minelor.util.BooleanCallback;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载认证信息
 *
 */
class AccountLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final AccountActivity activity;
    final BooleanCallback doneCallback;

    AccountLoadCallback(AccountActivity owner, BooleanCallback doneCallback) {
        this.activity = owner;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        // Completion is reported before parsing, so the caller gets true even if the body fails to
        // parse or the server returns an error.
        doneCallback.onResult(true);
        try {
            JSONObject rt = new JSONObject(result.result);
            Logger.log(result.result);
            // A true result means the response can be used. False clears the login and closes this
            // screen.
            if(TTHApplication.isNotLoginResult(rt)) {
                if (rt.getString("result").equals("ok")) {
                    activity.items = Icon.parseList(rt.getJSONArray("list"));
                } else {
                    // A non-ok result shows the server's own msg text.
                    ToastUtil.show(activity.getApplicationContext(), rt.getString("msg"));
                }
            }else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }
        } catch (JSONException e) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        doneCallback.onResult(false);
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
