/*
 * Applies the address list reply to AddressSelectActivity. The loading indicator and
 * pull-to-refresh are ended first, and a login failure logs out and closes the screen. An "ok"
 * reply swaps activity.addresses for the parsed "list" array and notifies the adapter. Any other
 * result shows the network error toast.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Address;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddressSelectListCallback extends RequestCallBack<String>
{
	final AddressSelectActivity activity;

	AddressSelectListCallback(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		activity.hideLoading();
		activity.refreshLayout.refreshComplete();
		try
		{
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("收货地址列表：" + responseInfo.result);
			if (!TTHApplication.isNotLoginResult(json))
			{
				TTHApplication.logout(activity.getApplicationContext());
				activity.finish();
				return;
			}
			if (json.getString("result").equals("ok"))
			{
				// The adapter reads activity.addresses on each call, so replacing the field and
				// then notifying is enough to show the new rows.
				activity.addresses.clear();
				activity.addresses = Address.fromJsonArray(json.getJSONArray("list"));
				activity.adapter.notifyDataSetChanged();
			} else
			{
				ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
			}
		} catch (JSONException e)
		{
			// Only this callback makes errorView visible, and it does so for both parse errors and
			// transport failures.
			activity.errorView.setVisibility(View.VISIBLE);
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		activity.hideLoading();
		activity.errorView.setVisibility(View.VISIBLE);
		activity.refreshLayout.refreshComplete();
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
