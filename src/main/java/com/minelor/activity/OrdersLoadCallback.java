/*
 * Receives the order detail reply for OrdersActivity. On an "ok" result it parses the "list"
 * object into an Order, stores it on the activity and fills the views; any other result toasts the
 * server "msg". The loading indicator is hidden in every case.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Order;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrdersLoadCallback extends RequestCallBack<String> {
	
	final OrdersActivity activity;
	
	OrdersLoadCallback(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideLoading();
		// The error layout is hidden before parsing and shown again only when the reply cannot be
		// parsed or the request fails.
		activity.errorLayout.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.log("" + responseInfo.result);
			// A false result from isNotLoginResult logs the user out and closes the screen instead
			// of showing data.
			if(TTHApplication.isNotLoginResult(json)) {
				if(json.getString("result").equals("ok")) {
					activity.order = Order.fromJson(json.getJSONObject("list"));
					activity.fillOrderInfo();
				} else {
					ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {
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
