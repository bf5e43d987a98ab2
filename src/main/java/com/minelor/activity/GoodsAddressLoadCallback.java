/*
 * Handles the reply to the default shipping address request for GoodsActivity. It stores the
 * parsed Address on the activity and switches between addressLayout and the placeholder
 * addressTextView. Network errors, a non-ok result and malformed JSON all show the placeholder.
 * When TTHApplication.isNotLoginResult returns false, the user is logged out and the activity
 * finishes.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.model.Address;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsAddressLoadCallback extends RequestCallBack<String> {

	final GoodsActivity activity;

	GoodsAddressLoadCallback(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.addressLayout.setVisibility(View.INVISIBLE);
		activity.addressTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			JSONObject json = new JSONObject(response.result);
			Logger.debug("默认收货地址："
					+ response.result);
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					activity.address = Address.fromJson(json
							.getJSONObject("list"));
					// An id of 0 counts as no usable address. Resetting address to null makes
					// OrderSubmitClickListener ask for an address when the pay type is 3.
					if (activity.address.getId() == 0) {
						activity.address = null;
						activity.addressLayout
								.setVisibility(View.INVISIBLE);
						activity.addressTextView.setVisibility(View.VISIBLE);
					} else {
						activity.showAddress();
						activity.addressLayout.setVisibility(View.VISIBLE);
						activity.addressTextView.setVisibility(View.GONE);
					}
				} else {
					activity.addressLayout.setVisibility(View.INVISIBLE);
					activity.addressTextView.setVisibility(View.VISIBLE);
				}
			} else {
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
			}
		} catch (JSONException e) {
			activity.addressLayout.setVisibility(View.INVISIBLE);
			activity.addressTextView.setVisibility(View.VISIBLE);
		}
	}

}
