/*
 * Handles the server reply to the add-address request, first re-enabling the submit button. The
 * JSON reply is checked for a login failure. An "ok" result closes the form and reloads whichever
 * address list screens have an instance, and the server's msg is then shown either way. A
 * transport error or an unparsable reply only re-enables the button and shows the network error
 * text.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddressAddSubmitCallback extends RequestCallBack<String>
{
	final AddressAddSaveListener listener;

	AddressAddSubmitCallback(AddressAddSaveListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo)
	{
		listener.activity.submitButton.setEnabled(true);
		try
		{
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug("添加收货地址：" + responseInfo.result);
			// When isNotLoginResult returns false, the session is cleared and the form closed
			// before result or msg are read.
			if (!TTHApplication.isNotLoginResult(json))
			{
				TTHApplication.logout(listener.activity.getApplicationContext());
				listener.activity.finish();
				return;
			}
			if (json.getString("result").equals("ok"))
			{
				listener.activity.finish();
				// Each list screen is refreshed only if its static instance is set.
				if (AddressActivity.instance != null)
				{
					AddressActivity.instance.showLoading();
					AddressActivity.instance.loadAddresses();
				}
				if (AddressSelectActivity.instance != null)
				{
					AddressSelectActivity.instance.showLoading();
					AddressSelectActivity.instance.loadAddresses();
				}
			}
			// This toast also runs for results other than "ok", so the server's msg explains why
			// the save was refused.
			ToastUtil.show(listener.activity.getApplicationContext(), json.getString("msg"));
		} catch (JSONException e)
		{
			ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		listener.activity.submitButton.setEnabled(true);
		ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
	}

}
