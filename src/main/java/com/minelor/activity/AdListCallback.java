/*
 * Caches the server's ad list for LockActivity: when the reply's "result" is "ok", its "list"
 * array is written as a single Setting row keyed "adlist". A reply that fails the isNotLoginResult
 * check logs the user out and closes the activity. Network failures, non-"ok" results and
 * unparseable bodies leave the cached row as it was.
 */
package com.minelor.activity;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.sql.Setting;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AdListCallback extends RequestCallBack<String> {
	private final LockActivity activity;

	AdListCallback(LockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("广告列表：" + responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					try {
						// Rows with this key are removed before the save below, so the save does
						// not add a second "adlist" row beside an older one.
						TTHApplication.dbUtils.delete(Setting.class,
                                WhereBuilder.b("key", "=", "adlist"));
						Setting config = new Setting();
						config.setKey("adlist");
						// The array is stored as its JSON text, so any reader must parse it back
						// into an array.
						config.setValue(json.getJSONArray("list").toString());
						TTHApplication.dbUtils.save(config);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {

		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

}
