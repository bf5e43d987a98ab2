/*
 * Handles the order tracking response by hiding the loader first. When the JSON result is ok, it
 * stores the parsed OrderResponse and its entry list on the activity, binds the order details and
 * refreshes the empty view. A non-ok result or a JSON error leaves the previous data in place.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.model.OrderResponse;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ExpressDataCallback extends RequestCallBack<String> {

	final ExpressActivity activity;
	
	ExpressDataCallback(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideLoading();
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("" + responseInfo.result);
			if(json.getString("result").equals("ok")) {
				// Set before anything else; OpenGoodsListener checks it for null before opening
				// the goods page.
				activity.orderResponse = OrderResponse.parse(json);
				activity.items = activity.orderResponse.getList();
				activity.bindOrder(activity.orderResponse.getOrder());
				activity.refreshEmptyView();
			}
		} catch(JSONException e) {
			
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
	}

}
