package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.huaping.R;
import com.minelor.model.AppInfo;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

import org.json.JSONObject;

class DetailsCallback extends RequestCallBack<String> {
	final AppActivity2 activity;

	DetailsCallback(AppActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// Any exception, including JSON errors and failures inside AppInfo.parse, is routed to
		// onFailure with a null error.
		try {
			JSONObject json = new JSONObject(response.result);
			Logger.log(response.result + "");
			if (json.getString("result").equals("ok")) {
				activity.appInfo = AppInfo.parse(json.getJSONObject("list"));
				// The local file name is derived from the download URL, so it changes whenever
				// that URL changes.
				activity.fileName = ParamEncoder.hash(activity.appInfo.getDownloadUrl()) + ".apk";
				// Download is enabled only after appInfo is set, because DownloadClickListener
				// reads appInfo on every tap.
				activity.downloadButton.setEnabled(true);
				activity.loadDetails();
			} else {
				// A non-ok result hides the spinner and shows the server's own msg instead of the
				// network error.
				activity.hideLoading();
				ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
			}
		} catch (Exception e) {
			onFailure(null, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
	}
}
