/*
 * Asks each version URL in turn, one request at a time, whether the app is current. urlIndex is
 * the only state and is never reset, so after a failure a later check on the same instance starts
 * from the next URL.
 */
package com.minelor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;

import org.json.JSONObject;

/**
 * 版本检查：依次请求 ReportApi.VERSION_URLS，android_version 与本机版本不同时提示下载 android_url；
 * callback 得到 true 表示已是最新版本
 */
public class UpdateChecker {
    final Activity activity;
    int urlIndex = 0;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void check(final BooleanCallback callback) {
        // Once every URL has failed, the method returns without calling the callback, so the
        // caller gets no result.
        if (urlIndex >= ReportApi.VERSION_URLS.length) {
            return;
        }
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, ReportApi.VERSION_URLS[urlIndex], new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // Any difference in the version string counts as not latest, so a server
                    // version older than the installed one still prompts.
                    boolean latest = json.getString("android_version").equals(AppUtils.getVersionName(activity));
                    if (!latest && !activity.isFinishing()) {
                        showUpdate(json.getString("android_version"), json.optString("android_url"));
                    }
                    if (callback != null) {
                        callback.onResult(latest);
                    }
                } catch (Exception e) {
                    // Any exception in the block, including a JSON error, a missing key or one
                    // thrown by the callback, moves on to the next URL and retries.
                    urlIndex++;
                    check(callback);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                urlIndex++;
                check(callback);
            }
        });
    }

    private void showUpdate(String version, final String url) {
        // The dialog uses the Activity as its context, which is why isFinishing is checked before
        // this is called.
        new AlertDialog.Builder(activity).setTitle("发现新版本：" + version)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).setNegativeButton("取消", null).show();
    }
}
