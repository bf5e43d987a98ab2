/*
 * Handles the download-list response. On success it hides the loader and the error view and parses
 * the JSON. If the session is still logged in and the result is ok, it replaces the activity's
 * allItems with the parsed tasks and refreshes. An error result or an unparseable body shows the
 * error layout and a toast. A not-logged-in result logs out and closes the screen.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AdTask;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadListCallback extends RequestCallBack<String> {

	final DownloadActivity activity;
	
	DownloadListCallback(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> result) {
		activity.hideLoading();
		// Hidden first and shown again only on the failing branches below.
		activity.netErrorLayout.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(result.result);
			Logger.debug("" + result.result);
			if(TTHApplication.isNotLoginResult(json)) {
				if(json.getString("result").equals("ok")) {
					// refreshList must follow this assignment so the lists are rebuilt from the
					// new data.
					activity.allItems = AdTask.parseList(json.getJSONArray("list"));
					
					activity.refreshList();
				} else {
					activity.netErrorLayout.setVisibility(View.VISIBLE);
					ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {
			activity.netErrorLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	/**
	 * Network failure also hides the loader, so the reload button on the error layout starts from
	 * a clean screen.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		activity.netErrorLayout.setVisibility(View.VISIBLE);
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
