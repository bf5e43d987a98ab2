/*
 * Handles replies from the version URLs that the about screen tries in turn. If android_version
 * equals the installed version name, an up-to-date message is shown; otherwise the newest version
 * is shown. A bad reply or a failed request advances urlIndex and calls fetchData for the next
 * URL.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.util.AppUtils;
import com.minelor.util.ReportApi;

import org.json.JSONObject;

class VersionCheckCallback extends RequestCallBack<String> {

    final AboutActivity activity;

    VersionCheckCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject(response.result);
            if (json.getString("android_version").equals(AppUtils.getVersionName(activity.getApplicationContext()))) {
                activity.myVersionText.setText("当前为最新版本");
            } else {
                activity.myVersionText.setText("最新版本：" + json.getString("android_version"));
            }
        } catch (Exception e) {
            // try the next version URL
            activity.urlIndex++;
            activity.fetchData();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.urlIndex++;
        // On request failure, retries stop once urlIndex reaches VERSION_URLS.length; for example,
        // with three URLs, nothing more is tried after the third fails.
        if (activity.urlIndex < ReportApi.VERSION_URLS.length) {
            activity.fetchData();
        }
    }
}
