package com.minelor.activity;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.Setting;
import com.minelor.util.ConfigApi;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneChangeCallback extends RequestCallBack<String> {
	final PhoneChangeSubmitClickListener parent;

	PhoneChangeCallback(PhoneChangeSubmitClickListener l) {
		this.parent = l;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.parent.activity.submitButton.setEnabled(true);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			// A reply missing result or msg throws JSONException and falls through to the
			// net_error toast without changing any state.
			String result = json.getString("result");
			String msg = json.getString("msg");

			ToastUtil.show(this.parent.activity.getApplicationContext(), msg);

			if (result.equals("ok")) {
				// The number is read from the edit field when the reply arrives, so a field edited
				// during the request sends the newer text into the saved state.
				TTHApplication.phone = this.parent.activity.newPhoneEdit.getText().toString();

				Setting setting = new Setting();
				setting.setKey("phone");
				setting.setValue(TTHApplication.phone);
				try {
					// Deleting before saving keeps a single "phone" row. A DbException is only
					// printed, and the screen still closes and refetches config.
					TTHApplication.dbUtils.delete(Setting.class, WhereBuilder.b("key", "=", "phone"));
					TTHApplication.dbUtils.save(setting);
				} catch (DbException e) {
					e.printStackTrace();
				}
				this.parent.activity.finish();

				ConfigApi.fetchDynamicConfig(this.parent.activity.getApplicationContext());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException exception, String s) {
		ToastUtil.show(this.parent.activity.getApplicationContext(), this.parent.activity.getString(R.string.net_error));
		this.parent.activity.submitButton.setEnabled(true);
	}
}
