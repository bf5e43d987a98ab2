/*
 * Validates the edit-address form on click and sends the changed consignee to the server as one
 * encoded GET parameter. AddressEditSubmitCallback handles the reply. The checks stop at the first
 * failure with a toast: phone filled, phone 11 characters, name, street address, then an optional
 * zip code.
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

class AddressEditSaveListener implements OnClickListener
{
	
	final AddressEditActivity activity;

	AddressEditSaveListener(AddressEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		
		if (this.activity.phoneEdit.getText().toString().equals("")){
			
			ToastUtil.show(this.activity.getApplicationContext(), R.string.order_phone_hint);
			
			return;
		}
		if (this.activity.phoneEdit.getText().toString().length() != 11){
			
			ToastUtil.show(this.activity.getApplicationContext(), R.string.order_phone_error);
			
			return;
		}
		if (this.activity.nameEdit.getText().toString().equals("")){
			
			ToastUtil.show(this.activity.getApplicationContext(), R.string.order_name_hint);
			
			return;
		}
		if (this.activity.addressEdit.getText().toString().equals("")){
			
			ToastUtil.show(this.activity.getApplicationContext(), R.string.order_address_hint);
			
			return;
		}
		// An empty zip passes, but "1000" fails because it is filled and not 6 characters long.
		if (!this.activity.zipcodeEdit.getText().toString().isEmpty() && this.activity.zipcodeEdit.getText().toString().length() != 6){
			
			ToastUtil.show(this.activity.getApplicationContext(), "请填写正确的邮编");
			
			return;
		}
		
		
		// The button stays disabled until the callback re-enables it, which blocks duplicate
		// submissions.
		this.activity.submitButton.setEnabled(false);
		
		RequestParams params = new RequestParams();
		
		// fields are joined with "|" and sent encoded as the "info" parameter
		StringBuilder info = new StringBuilder();
		
		// The layout matches the add request, with the existing address id inserted third, for
		// eleven fields in all. provinceItem, cityItem and districtItem are read with no null
		// check here, so the activity must already hold them before any save.
		info.append(TTHApplication.phone).append("|")
			.append(TTHApplication.userKey).append("|")
			.append(this.activity.address.getId()).append("|")
			.append(this.activity.nameEdit.getText().toString()).append("|")
			.append(this.activity.phoneEdit.getText().toString()).append("|")
			.append(this.activity.addressEdit.getText().toString()).append("|")
			.append(this.activity.zipcodeEdit.getText().toString()).append("|")
			.append(this.activity.defaultCheck.isChecked() ? "1" : "0").append("|")
			.append(this.activity.provinceItem.getId())
			.append("|")
			.append(this.activity.cityItem.getId())
			.append("|")
			.append(this.activity.districtItem.getId());
		String temp = ParamEncoder.encode(info.toString(), "");
		params.addQueryStringParameter("info", temp);
		Logger.debug("http://www.shop.example/consignee/edit");
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		// The callback keeps this listener so it can reach the activity's button and views.
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.shop.example/consignee/edit", params, new AddressEditSubmitCallback(this));
	}

}
