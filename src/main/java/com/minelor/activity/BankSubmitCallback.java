/*
 * Handles the reply to the bank form posted by BankCodeClickListener, reaching the activity
 * through that listener. editButton is re-enabled first on every outcome. A logged-in 'ok' reply
 * refreshes the bank data through ConfigApi.fetchBank and closes the screen. A reply that
 * isNotLoginResult rejects logs the user out and closes the screen.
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

class BankSubmitCallback extends RequestCallBack<String> {
    final BankCodeClickListener clickListener;

    BankSubmitCallback(BankCodeClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        clickListener.activity.editButton.setEnabled(true);
        JSONObject result;
        String msg;
        try {
            result = new JSONObject(responseInfo.result);
            Logger.debug(""
                    + responseInfo.result);
            if (TTHApplication.isNotLoginResult(result)) {
                // Any other result keeps the screen open. In both cases the reply's msg is shown
                // as a toast, and on success this happens after finish().
                if (result.getString("result").equals("ok")) {
                    ConfigApi.fetchBank(clickListener.activity.getApplicationContext());
                    clickListener.activity.finish();
                }
                msg = result.getString("msg");
                ToastUtil.show(clickListener.activity.getApplicationContext(), msg);
            } else {
                TTHApplication.logout(clickListener.activity.getApplicationContext());
                clickListener.activity.finish();
            }

        } catch (JSONException e) {
            // A reply that cannot be parsed, or one missing a key, is reported as a network error.
            ToastUtil.show(clickListener.activity.getApplicationContext(),
                    clickListener.activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        clickListener.activity.editButton.setEnabled(true);
        ToastUtil.show(clickListener.activity.getApplicationContext(),
                clickListener.activity.getString(R.string.net_error));
    }
}
