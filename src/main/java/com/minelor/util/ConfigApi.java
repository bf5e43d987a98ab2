/*
 * Fetches per-user data from the server and stores each result in a static TTHApplication field.
 * Every fetch goes through request, which sends the encoded info query on the shared httpUtils and
 * calls the endpoint's ListHandler only when the reply says "ok". fetchConfig and fetchAuthInfo
 * also store JSON through Setting. Every fetch except fetchConfig sends a broadcast once the field
 * is set.
 */
package com.minelor.util;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.model.AppConfig;
import com.minelor.model.BankInfo;
import com.minelor.model.CertificateInfo;
import com.minelor.model.DynamicConfig;
import com.minelor.sql.Setting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器取配置放进 TTHApplication：GET，info = encode(phone|userKey)，
 * 回复 result "ok" 时读 list 对象；取到后发广播通知界面
 */
public class ConfigApi {
    static final String HOST = "http://www.service.example/";

    public static void fetchConfig(Context context) {
        request(context, "config", new ListHandler() {
            void onList(Context context, JSONObject list) throws JSONException {
                // config is assigned before applist is read, so a reply without applist still
                // replaces config. The JSONException it then throws is logged by request, and the
                // stored applist keeps its old value.
                TTHApplication.config = AppConfig.fromJson(list);
                Setting.addOrRefresh("applist", list.getJSONArray("applist").toString());
            }
        });
    }

    public static void fetchDynamicConfig(Context context) {
        request(context, "config/dynamic", new ListHandler() {
            void onList(Context context, JSONObject list) {
                TTHApplication.dynamicConfig = DynamicConfig.fromJson(list);
                // The broadcast goes out after the field is set, so receivers can read the new
                // value straight away.
                context.sendBroadcast(new Intent("com.minelor.configdynamic"));
            }
        });
    }

    public static void fetchBank(Context context) {
        request(context, "user/bank", new ListHandler() {
            void onList(Context context, JSONObject list) {
                TTHApplication.bankInfo = BankInfo.fromJson(list);
                context.sendBroadcast(new Intent("com.minelor.bank"));
            }
        });
    }

    /** 实名认证信息，和 CertificationActivity 一样存为 Setting("certificate") */
    public static void fetchAuthInfo(Context context) {
        request(context, "user/authinfo", new ListHandler() {
            void onList(Context context, JSONObject list) throws JSONException {
                TTHApplication.certificate = CertificateInfo.fromJson(list);
                Setting.addOrRefresh("certificate", list.toString());
                context.sendBroadcast(new Intent("com.minelor.certificate"));
            }
        });
    }

    /**
     * One handler per endpoint. Any JSONException thrown by onList is caught and logged with the
     * path by request.
     */
    abstract static class ListHandler {
        abstract void onList(Context context, JSONObject list) throws JSONException;
    }

    private static void request(final Context context, final String path, final ListHandler handler) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("info", ParamEncoder.encode(TTHApplication.phone + "|" + TTHApplication.userKey, ""));
        // The user agent is set on the shared httpUtils before each send, so it also applies to
        // any later request made on that client.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, HOST + path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // A reply whose result is anything but "ok" is dropped without a log. A
                    // missing result or list key throws, and the error is logged with the path.
                    if (json.getString("result").equals("ok")) {
                        handler.onList(context, json.getJSONObject("list"));
                    }
                } catch (JSONException e) {
                    Logger.log(path + ": " + e);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Logger.log(path + ": " + msg);
            }
        });
    }
}
