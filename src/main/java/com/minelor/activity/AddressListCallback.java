/*
 * Applies the address list reply to AddressActivity. The loading indicator, error layout and
 * pull-to-refresh are settled first. An "ok" reply then replaces activity.addresses with the
 * parsed "list" array and shows the empty layout when that array has no entries. A login failure
 * logs out and closes the screen, and another result shows the network error toast. A parse error
 * or transport failure also brings the error layout back.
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

class AddressListCallback extends RequestCallBack<String>
{
	final AddressActivity activity;

	AddressListCallback(AddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		// These run before parsing so the screen leaves its loading state whatever the reply
		// holds.
		activity.hideLoading();
		activity.errorLayout.setVisibility(View.GONE);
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
				activity.addresses.clear();
				activity.addresses = Address.fromJsonArray(json.getJSONArray("list"));
				activity.adapter.notifyDataSetChanged();
				// An empty "list" array gives size 0 and shows emptyLayout, while one or more
				// entries hide it.
				if (activity.addresses.size() == 0)
				{
					activity.emptyLayout.setVisibility(View.VISIBLE);
				} else
				{
					activity.emptyLayout.setVisibility(View.GONE);
				}
			} else
			{
				ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
			}
		} catch (JSONException e)
		{
			activity.errorLayout.setVisibility(View.VISIBLE);
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		activity.hideLoading();
		activity.errorLayout.setVisibility(View.VISIBLE);
		activity.refreshLayout.refreshComplete();
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
