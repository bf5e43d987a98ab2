package com.minelor.activity;

import com.lidroid.xutils.c.c;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.e;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class Password2ResetCallback extends d<String> {
	
	final Password2SubmitListener listener;
	
	Password2ResetCallback(Password2SubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(e<String> responseInfo) {
		listener.activity.submitButton.setEnabled(true);
		try {
			JSONObject json = new JSONObject(responseInfo.a);
			Logger.log(responseInfo.a);
			if(TTHApplication.isNotLoginResult(json)) {
				if(json.getString("result").equals(""))
					listener.activity.finish();
				ToastUtil.show(listener.activity.getApplicationContext(), json.getString("msg"));
			} else {
				TTHApplication.logout(listener.activity.getApplicationContext());
				listener.activity.finish();
			}
		} catch (JSONException e) {
			ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(c error, String msg) {
		listener.activity.submitButton.setEnabled(true);
		ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
	}
	
}
