/*
 * Handles the server reply after an unlock on LockActivity. On "ok" it fetches the dynamic config
 * again and, when TTHApplication.pushLockEnabled is set, posts a notification that reports the
 * earned amount from "msg" and opens MainActivity when tapped. Whatever the result, a "time" value
 * in the reply is stored in preferences as "nextlocktime". A failed isNotLoginResult check, an
 * unparseable body and a failed request all do nothing.
 */
package com.minelor.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ConfigApi;
import com.minelor.util.ParamEncoder;
import com.minelor.util.PrefsUtil;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UnlockResultCallback extends RequestCallBack<String> {
	private final LockActivity activity;

	UnlockResultCallback(LockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			Logger.debug("解锁结果：" + responseInfo.result);
			JSONObject json = new JSONObject(responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					ConfigApi.fetchDynamicConfig(activity
							.getApplicationContext());
					if (TTHApplication.pushLockEnabled) {
						NotificationCompat.Builder builder = new NotificationCompat.Builder(activity
								.getApplicationContext());
						NotificationManager notificationManager = (NotificationManager) activity
								.getSystemService(activity.NOTIFICATION_SERVICE);
						Intent showIntent = new Intent(activity.getApplicationContext(),
								MainActivity.class);
						// With request code 1 and FLAG_UPDATE_CURRENT, the same PendingIntent is
						// reused on each unlock and its extras are updated, instead of a new one
						// being created.
						PendingIntent pendingIntent = PendingIntent
								.getActivity(activity.getApplicationContext(), 1,
										showIntent,
										PendingIntent.FLAG_UPDATE_CURRENT);
						builder.setTicker("恭喜您获得解锁收益");
						builder.setContentIntent(pendingIntent);
						builder.setDefaults(Notification.DEFAULT_LIGHTS);
						builder.setContentTitle("恭喜您获得解锁收益");
						// The text needs "msg" to be a numeric string: it is parsed as a double
						// and formatted by ParamEncoder.formatPrice before the surrounding text is
						// added.
						builder.setContentText("您获得了"
								+ ParamEncoder.formatPrice(Double.parseDouble(json
										.getString("msg"))) + "元收益");
						builder.setSmallIcon(R.mipmap.logo);
						builder.setLargeIcon(BitmapFactory.decodeResource(
								activity.getResources(), R.mipmap.ic_launcher));
						Notification basicNotification = builder.build();
						// Assigning flags replaces any flags the builder set, leaving only
						// auto-cancel, so the notification clears when tapped.
						basicNotification.flags = Notification.FLAG_AUTO_CANCEL;
						// Because the id is always 0, each new unlock notification replaces the
						// previous one instead of stacking.
						notificationManager.notify(0, basicNotification);
					}
				}
				// This check sits outside the "ok" branch, so the next lock time is stored even
				// when the unlock result is not "ok".
				if (json.has("time")) {
					// The server's string is stored as is under "nextlocktime"; any code that
					// reads it back must use the same key.
					PrefsUtil.put(activity.getApplicationContext(), "nextlocktime", json
							.getString("time"));
				}
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

}
