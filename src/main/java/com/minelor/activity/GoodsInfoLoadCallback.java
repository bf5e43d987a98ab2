/*
 * Handles the goods detail reply. On an ok result it parses the list object into Goods, stores it
 * on GoodsActivity and refreshes the view. A network failure or a false
 * TTHApplication.isNotLoginResult shows the network error toast. A non-ok result changes nothing.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Goods;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONObject;

class GoodsInfoLoadCallback extends RequestCallBack<String> {

	final GoodsActivity activity;

	GoodsInfoLoadCallback(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.show(activity.getApplicationContext(), activity
				.getString(R.string.net_error));
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			JSONObject json = new JSONObject(response.result);
			Logger.debug(response.result + "");
			if (TTHApplication.isNotLoginResult(json)) {
				if (json.getString("result").equals("ok")) {
					activity.goods = Goods.parse(json
							.getJSONObject("list"));
					activity.refreshGoodsView();
				}
			} else {
				ToastUtil.show(activity.getApplicationContext(), activity
						.getString(R.string.net_error));
			}
		} catch (Exception e) {
			// The catch takes any Exception, not only JSONException. Errors thrown by Goods.parse
			// or refreshGoodsView therefore also end in this toast.
			ToastUtil.show(activity.getApplicationContext(), activity
					.getString(R.string.net_error));
		}
	}

}
