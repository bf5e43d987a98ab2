/*
 * Handles the server reply to the edit-address request, first re-enabling the submit button. A
 * login failure clears the session and closes the form. An "ok" result closes the form and reloads
 * whichever address list screens have an instance, and the server's msg is then shown either way.
 * A transport error or an unparsable reply shows the network error text instead.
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

class AddressEditSubmitCallback extends RequestCallBack<String>
{
	final AddressEditSaveListener listener;

	AddressEditSubmitCallback(AddressEditSaveListener listener)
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
			Logger.debug("修改收货地址：" + responseInfo.result);
			// When isNotLoginResult returns false, the session is cleared before result or msg are
			// read.
			if (!TTHApplication.isNotLoginResult(json))
			{
				TTHApplication.logout(this.listener.activity.getApplicationContext());
				this.listener.activity.finish();
				return;
			}
			if (json.getString("result").equals("ok"))
			{
				this.listener.activity.finish();
				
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
			
			// This toast runs for results other than "ok" too, so a refused edit still shows the
			// server's reason.
			ToastUtil.show(this.listener.activity.getApplicationContext(), json.getString("msg"));
			
		} catch (JSONException e)
		{
			ToastUtil.show(this.listener.activity.getApplicationContext(), this.listener.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		this.listener.activity.submitButton.setEnabled(true);
		ToastUtil.show(this.listener.activity.getApplicationContext(), this.listener.activity.getString(R.string.net_error));
	}

}
