package com.minelor.activity;

import android.content.Intent;

import com.minelor.app.LockScreenService;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ReportApi;
import com.minelor.util.ConfigApi;
import com.minelor.util.PrefsUtil;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录响应处理回调
 *
 */
class LoginResponseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final LoginActivity activity;

    LoginResponseCallback(LoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        Logger.log("登录：" + result.result);
        try {
            JSONObject rt = new JSONObject(result.result);
            String rtResult = rt.getString("result");
            // Defaults to empty, so a response without msg still reaches the toast without
            // throwing.
            String rtMsg = "";
            if (rt.has("msg")) {
                rtMsg = rt.getString("msg");
            }

            if (rtResult.equals("ok")) {
                // The stored session changes only when the response carries userkey. An ok without
                // it still opens the main screen with the earlier key.
                if (rt.has("userkey")) {
                    TTHApplication.userKey = rt.getString("userkey");
                    TTHApplication.phone = activity.phoneEdit.getText().toString();
                    TTHApplication.saveUserKey(rt.getString("userkey"));
                    TTHApplication.saveLoginInfo();
                }

                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                // A login always turns on the lock and push-lock flags, both in memory and in
                // preferences.
                TTHApplication.lockEnabled = true;
                TTHApplication.pushLockEnabled = true;
                PrefsUtil.put(activity.getApplicationContext(), "lock", true);
                PrefsUtil.put(activity.getApplicationContext(), "push", true);
                PrefsUtil.put(activity.getApplicationContext(), "pushlock", true);
                activity.startService(new Intent(activity.getApplicationContext(), LockScreenService.class));
                // The service may not be running yet right after startService, so the keyguard is
                // disabled only if an instance already exists.
                if (LockScreenService.instance != null) {
                    LockScreenService.instance.disableKeyguard();
                }
                activity.finish();

                // 登录成功后立即获取配置
                ConfigApi.fetchDynamicConfig(activity.getApplicationContext());
                ConfigApi.fetchConfig(activity.getApplicationContext());
                ConfigApi.fetchBank(activity.getApplicationContext());
                ConfigApi.fetchAuthInfo(activity.getApplicationContext());
                ReportApi.reportDeviceInfo(activity.getApplicationContext());
            }
            // The toast, button and loading reset run for both ok and non-ok results.
            ToastUtil.show(activity.getApplicationContext(), rtMsg);
            activity.loginButton.setEnabled(true);
            activity.hideLoading();

        } catch (JSONException e) {
            activity.hideLoading();
            activity.loginButton.setEnabled(true);
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.hideLoading();
        activity.loginButton.setEnabled(true);
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
