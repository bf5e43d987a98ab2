/*
 * Handles the server's reply to an unlock report from LockActivity2. When isNotLoginResult accepts
 * the JSON and result is "ok", the dynamic config is fetched again. If pushLockEnabled is also
 * set, a notification shows the earning taken from msg. A "time" field is stored as nextlocktime
 * whatever the result. Malformed JSON and network failures are ignored.
 */
package com.minelor.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockResultCallback2 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final LockActivity2 activity;

    UnlockResultCallback2(final LockActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            Logger.log("解锁结果：" + responseInfo.result);
            final JSONObject resultObject = new JSONObject(responseInfo.result);

            // Unlike AdListCallback2, a rejected login here does not log out; the reply is simply
            // dropped.
            if (TTHApplication.isNotLoginResult(resultObject)) {
                if (resultObject.getString("result").equals("ok")) {
                    ConfigApi.fetchDynamicConfig(this.activity.getApplicationContext());

                    // show notification
                    if (TTHApplication.pushLockEnabled) {
                        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(this.activity.getApplicationContext());
                        final NotificationManager mNotificationManager =
                                (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);

                        final Intent intent2 = new Intent(this.activity.getApplicationContext(), MainActivity.class);
                        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent to
                        // MainActivity on each unlock.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(this.activity.getApplicationContext(),
                                1, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                        // 设置状态栏里面的内容
                        builder.setTicker("恭喜您获得解锁收益");
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(Notification.DEFAULT_LIGHTS);
                        builder.setContentTitle("恭喜您获得解锁收益");
                        // msg must be numeric: "0.05" parses to 0.05 and goes through
                        // ParamEncoder.formatPrice. A non-numeric msg throws
                        // NumberFormatException, which the JSONException catch does not cover.
                        builder.setContentText("您获得了"
                                + ParamEncoder.formatPrice(Double.parseDouble(resultObject.getString("msg"))) + "元收益");
                        builder.setSmallIcon(R.mipmap.logo);
                        final Bitmap largeIconBitmap = BitmapFactory.decodeResource(this.activity.getResources(),
                                R.mipmap.ic_launcher);
                        builder.setLargeIcon(largeIconBitmap);

                        // The fixed notification id 0 below means each new notice replaces the
                        // previous one. FLAG_AUTO_CANCEL removes it when tapped.
                        final Notification notification = builder.build();
                        // 点击之后通知自动清除
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        // 发送通知
                        mNotificationManager.notify(0, notification);
                    }
                }

                // nextlocktime is saved as the raw string, also when result is not "ok".
                if (resultObject.has("time")) {
                    PrefsUtil.put(this.activity.getApplicationContext(), "nextlocktime", resultObject.getString("time"));
                }
            }
        } catch (final JSONException e) {

        }
    }

    /**
     * Failed requests leave nextlocktime and the config unchanged.
     */
    @Override
    public void onFailure(final com.lidroid.xutils.exception.HttpException error, final String msg) {

    }
}
