/*
 * Handles the HTTP reply that loads the interest screen's two item lists, writing parsed results
 * into the activity's fields and adapters. Every outcome first hides the loading indicator. A
 * network failure or unparseable JSON shows the error layout and a network-error toast, while a
 * successful parse hides that layout.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Prize;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InterestLoadCallback extends RequestCallBack<String> {
	private final InterestActivity activity;

	InterestLoadCallback(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideLoading();
		activity.errorLayout.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("兴趣列表：" + responseInfo.result);
			// When isNotLoginResult returns false, the app logs out and this screen closes instead
			// of showing lists.
			if (TTHApplication.isNotLoginResult(json)) {
				// Only "ok" replaces the lists; any other value keeps the previous ones and just
				// shows a toast.
				if (json.getString("result").equals("ok")) {
					activity.allItems = Prize.parseList(json.getJSONArray("list"));
					activity.nowItems = Prize.parseList(json.getJSONArray("interest"));
					// Runs after both lists are rebuilt and before the adapters are notified, so
					// the redraw shows its changes.
					Prize.removeMatching(activity.nowItems, activity.allItems);
					
					activity.nowAdapter.notifyDataSetChanged();
					activity.allAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(activity.getApplicationContext(),
							activity.getString(R.string.net_error));
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {
			// A missing result, list or interest key also lands here.
			activity.errorLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		activity.errorLayout.setVisibility(View.VISIBLE);
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
