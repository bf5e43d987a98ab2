/*
 * Validates the add-address form on click and, if every check passes, sends the new consignee to
 * the server as one encoded GET parameter. The checks run in a fixed order: phone filled, phone
 * exactly 11 characters, name, street address, a selected district, then an optional zip code. The
 * first check that fails shows a toast and ends the click. AddressAddSubmitCallback handles the
 * reply.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class AddressAddSaveListener implements OnClickListener
{
	final AddressAddActivity activity;

	AddressAddSaveListener(AddressAddActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.phoneEdit.getText().toString().equals(""))
		{
			ToastUtil.show(activity.getApplicationContext(), R.string.order_phone_hint);
			return;
		}
		if (activity.phoneEdit.getText().toString().length() != 11)
		{
			ToastUtil.show(activity.getApplicationContext(), R.string.order_phone_error);
			return;
		}
		if (activity.nameEdit.getText().toString().equals(""))
		{
			ToastUtil.show(activity.getApplicationContext(), R.string.order_name_hint);
			return;
		}
		if (activity.addressEdit.getText().toString().equals(""))
		{
			ToastUtil.show(activity.getApplicationContext(), R.string.order_address_hint);
			return;
		}
		// A district must be picked in the city screen before the form can be saved.
		if (activity.districtItem == null)
		{
			ToastUtil.show(activity.getApplicationContext(), "请选择所在地区");
			return;
		}
		// An empty zip code is allowed, but a filled one must be exactly 6 characters. So ""
		// passes and "12345" is rejected.
		if (!activity.zipcodeEdit.getText().toString().isEmpty() && activity.zipcodeEdit.getText().toString().length() != 6)
		{
			ToastUtil.show(activity.getApplicationContext(), "请填写正确的邮编");
			return;
		}
		// The button stays disabled until the callback's onSuccess or onFailure runs, so a second
		// tap cannot send a duplicate request.
		activity.submitButton.setEnabled(false);
		RequestParams params = new RequestParams();
		// fields are joined with "|" and sent encoded as the "info" parameter
		StringBuilder info = new StringBuilder();
		// Field order is fixed: account phone, user key, name, phone, address, zip, default flag
		// (1 or 0), province id, city id, district id. That gives ten fields and nine separators.
		info.append(TTHApplication.phone).append("|")
			.append(TTHApplication.userKey).append("|")
			.append(activity.nameEdit.getText().toString()).append("|")
			.append(activity.phoneEdit.getText().toString()).append("|")
			.append(activity.addressEdit.getText().toString()).append("|")
			.append(activity.zipcodeEdit.getText().toString()).append("|")
			.append(activity.defaultCheck.isChecked() ? "1" : "0").append("|")
			.append(activity.provinceItem.getId())
			.append("|")
			.append(activity.cityItem.getId())
			.append("|")
			.append(activity.districtItem.getId());
		params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
		Logger.debug("http://www.shop.example/consignee/add");
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		// The callback keeps this listener so it can reach the activity's button and views.
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.shop.example/consignee/add", params, new AddressAddSubmitCallback(this));
	}

}
