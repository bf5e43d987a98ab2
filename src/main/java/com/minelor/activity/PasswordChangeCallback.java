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

class PasswordChangeCallback extends RequestCallBack<String> {
	final PasswordChangeClickListener parent;

	PasswordChangeCallback(PasswordChangeClickListener l) {
		this.parent = l;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.parent.activity.submitButton.setEnabled(true);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.debug(responseInfo.result);
			if (TTHApplication.isNotLoginResult(json)) {
				// The toast is given the application context, not the activity, so it is not tied
				// to the screen being finished just before it.
				if (json.getString("result").equals("ok")) {
					this.parent.activity.finish();
				}
				ToastUtil.show(this.parent.activity.getApplicationContext(), json.getString("msg"));
			} else {
				TTHApplication.logout(this.parent.activity.getApplicationContext());
				this.parent.activity.finish();
			}
		} catch (JSONException e) {
			ToastUtil.show(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		this.parent.activity.submitButton.setEnabled(true);
		ToastUtil.show(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.net_error));
	}
}
