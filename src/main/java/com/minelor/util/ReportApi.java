/*
 * Sends GET reports whose results are only logged. Each call joins phone, userKey and its own
 * fields with '|' and encodes them as the info parameter through ParamEncoder.encode.
 */
package com.minelor.util;

import android.content.Context;
import android.os.Build;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;

/**
 * 上报设备信息和分享；版本检查的地址（依次尝试，回复 {"android_version": ..., "android_url": ...}）
 */
public class ReportApi {
    /**
     * UpdateChecker walks this array in order and moves to the next entry only when a request or
     * its parsing fails.
     */
    public static final String[] VERSION_URLS = {"http://www.service.example/version", "http://www.appserver.example/version"};

    /** info = encode(phone|userKey|mac|型号|品牌|系统版本|应用版本) */
    public static void reportDeviceInfo(Context context) {
        report("device", TTHApplication.macAddress + "|" + Build.MODEL + "|" + Build.BRAND + "|"
                + Build.VERSION.RELEASE + "|" + AppUtils.getVersionName(context));
    }

    /** info = encode(phone|userKey|type)，type：0 收益/天气，1 邀请，2 商品（或分享平台数） */
    public static void reportShare(Context context, int type) {
        // The type is sent as decimal text, so for type 1 the encoded info is phone, userKey and 1
        // joined by '|'.
        report("share", "" + type);
    }

    private static void report(final String path, String fields) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("info", ParamEncoder.encode(TTHApplication.phone + "|" + TTHApplication.userKey + "|" + fields, ""));
        // Sets the shared client's user agent before sending, as ConfigApi does.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/" + path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log(path + ": " + responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Logger.log(path + ": " + msg);
            }
        });
    }
}
