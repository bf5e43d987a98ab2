/*
 * Handles the registration reply for Reg2Activity, re-enabling nextButton first whether the
 * request succeeds or fails. On an "ok" result the user key is stored and MainActivity is started.
 * Lock and push settings are then switched on and saved, and LockScreenService is started. Finally
 * the registration and login screens are closed and YinDaoActivity is opened on top. Every parsed
 * reply, ok or not, ends with a toast of its "msg" field.
 */
package com.minelor.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.PrefsUtil;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends RequestCallBack<String> {
    final Reg2Activity activity;

    RegisterCallback(Reg2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.nextButton.setEnabled(true);

        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // A reply without "result" throws here and goes to the generic net_error toast, so the
            // msg toast is skipped.
            String result = json.getString("result");
            // The response carries the user key, so only the result is logged
            Logger.log("注册：" + result);
            // msg stays empty when the reply has no "msg" key.
            String msg = "";
            if(json.has("msg")) {
                msg = json.getString("msg");
            }

            if(result.equals("ok")) {
                // Without a "userkey" field, the ok path still navigates and turns locking on, but
                // it leaves the stored key and phone unchanged.
                if(json.has("userkey")) {
                    TTHApplication.userKey = json.getString("userkey");
                    TTHApplication.phone = this.activity.phone;
                    TTHApplication.saveUserKey(json.getString("userkey"));
                }

                Intent mainIntent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.activity.startActivity(mainIntent);
                TTHApplication.lockEnabled = true;
                TTHApplication.pushLockEnabled = true;
                PrefsUtil.put(this.activity.getApplicationContext(), "lock", Boolean.valueOf(true));
                PrefsUtil.put(this.activity.getApplicationContext(), "push", Boolean.valueOf(true));
                PrefsUtil.put(this.activity.getApplicationContext(), "pushlock", Boolean.valueOf(true));
                this.activity.startService(new Intent(this.activity.getApplicationContext(), LockScreenService.class));
                // startService returns before the service is created, so this check covers the
                // case where no instance exists yet.
                if(LockScreenService.instance != null) {
                    LockScreenService.instance.disableKeyguard();
                }

                // Closes this screen and any LoginActivity still open, so going back from the
                // screens started here does not return to registration or login.
                this.activity.finish();
                if(LoginActivity.instance != null) {
                    LoginActivity.instance.finish();
                }

                Intent intent = new Intent(this.activity.getApplicationContext(), YinDaoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.activity.startActivity(intent);
            }

            ToastUtil.show(this.activity.getApplicationContext(), msg);
        } catch (JSONException ex) {
            ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.nextButton.setEnabled(true);
        ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
    }
}
