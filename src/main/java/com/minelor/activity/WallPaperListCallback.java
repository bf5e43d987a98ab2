/*
 * Appends the next page of wallpapers to WallPaperContentActivity's adapter. For an "ok" reply,
 * the list array is parsed, the items are added as pages and the adapter is notified. Other
 * results toast the server message, and a reply that fails the login check logs out and closes the
 * activity. A network failure or malformed JSON moves the activity's page counter back by one, for
 * example from 3 to 2.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallPaperListCallback extends RequestCallBack<String> {
	final WallPaperContentActivity activity ;
	WallPaperListCallback(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// True lets the reply be processed; false leads to logout and finishing the activity.
			if(TTHApplication.isNotLoginResult(json)) {
				if (json.has("result")) {
					final String result = json.getString("result");
					Logger.debug("登录："+responseInfo.result) ;
					String msg = "" ;
					if(json.has("msg"))
						msg = json.getString("msg");
					if (result.equals("ok")) {
						// getJSONArray throws JSONException when the list key is absent, which
						// sends an ok reply without a list into the catch block.
						List<WallPaperItem> list = WallPaperItem.parseList(json.getJSONArray("list")) ; 
						activity.adapter.addPages(list) ;
						// Notifying after addPages lets the adapter's views pick up the appended
						// items.
						activity.adapter.notifyDataSetChanged() ;
					} else {
						ToastUtil.show(activity.getApplicationContext(), msg) ;
					}
				}
			} else {
				TTHApplication.logout(activity) ;
				activity.finish() ;
			}
		} catch (JSONException e) {
			// Only this path hides the loading indicator; the success and network-failure paths
			// leave it as it is.
			activity.hideLoading() ;
			activity.page-- ;
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error)) ;
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		// Network failure steps the page counter back without touching the loading indicator.
		activity.page-- ;
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error)) ;
	}
}
