/*
 * Handles the reply to CertificationActivity's certificate request, hiding the loading indicator
 * first on every path. On 'ok', the 'list' object is parsed into a CertificateInfo. It is stored
 * as the 'certificate' row of the Setting table and in TTHApplication.certificate, then shown
 * through showCertStep. A parse or network failure reveals errorView, which
 * CertificationRetryListener hides again on retry.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.CertificateInfo;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CertificationCallback extends RequestCallBack<String> {
    final CertificationActivity activity;

    CertificationCallback(CertificationActivity certificationActivity) {
        activity = certificationActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideLoading();
        JSONObject result;
        try {
            result = new JSONObject(responseInfo.result);
            if (TTHApplication.isNotLoginResult(result)) {
                // A reply without 'result' leaves the screen unchanged, with no toast and no error
                // view.
                if (result.has("result")) {
                    String success = result.getString("result");
                    Logger.debug(""
                            + responseInfo.result);
                    // msg defaults to empty, so a reply without a msg still reaches the toast
                    // call.
                    String msg = "";
                    if (result.has("msg")) {
                        msg = result.getString("msg");
                    }
                    if (success.equals("ok")) {
                        CertificateInfo cert = CertificateInfo.fromJson(result
                                .getJSONObject("list"));
                        try {
                            // Deleting every row keyed 'certificate' before saving keeps at most
                            // one such row, so repeated loads do not pile up copies.
                            TTHApplication.dbUtils.delete(Setting.class, WhereBuilder.b(
                                    "key", "=", "certificate"));
                            Setting s = new Setting();
                            s.setKey("certificate");
                            s.setValue(result.getJSONObject("list").toString());
                            TTHApplication.dbUtils.save(s);
                            // The in-memory copy is set only after the save succeeds. A
                            // DbException skips it, but the step is still shown below.
                            TTHApplication.certificate = cert;
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // 显示
                        activity.showCertStep(cert);
                    } else {
                        ToastUtil.show(activity.getApplicationContext(), msg);
                    }
                }
            } else {
                // A logged-out reply clears the session and closes the screen.
                TTHApplication.logout(activity);
                activity.finish();
            }
        } catch (JSONException e) {
            // 解析错误
            activity.hideLoading();
            // 显示错误
            activity.errorView.setVisibility(View.VISIBLE);
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        // 显示错误
        activity.errorView.setVisibility(View.VISIBLE);
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
