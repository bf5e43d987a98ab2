/*
 * Handles the reply to a wallpaper detail request for WallPaperScreen. The loading indicator is
 * hidden first, whatever the outcome. An "ok" reply is parsed into the screen's currentWallPaper
 * and the icons are redrawn from it, and any other result shows the server's message. A reply that
 * fails the login check logs the user out and closes the screen, and a network failure reveals the
 * error view.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WallPaperDetailCallback extends RequestCallBack<String>{
	final WallPaperScreen activity ;
	WallPaperDetailCallback(WallPaperScreen activity) {
		this.activity = activity ;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideLoading() ;
		try {
			JSONObject json = new JSONObject(responseInfo.result) ;
			// A true result lets the reply be processed; false is treated as an ended login in the
			// else branch.
			if(TTHApplication.isNotLoginResult(json)) {
				// A reply without a result key falls through with no toast and no change.
				if (json.has("result")) {
					final String result = json.getString("result");
					Logger.debug("壁纸详情："+responseInfo.result) ;
					// Stays empty when the reply has no msg key, so the toast for a non-ok result
					// then shows an empty string.
					String msg = "" ;
					if(json.has("msg"))
						msg = json.getString("msg");
					if (result.equals("ok")) {
						activity.currentWallPaper = WallPaperItem.parse(json.getJSONObject("list"), 0) ;
						activity.updateIcons() ;
					} else {
						ToastUtil.show(activity, msg) ;
					}
				}
			} else {
				TTHApplication.logout(activity) ;
				activity.finish() ;
			}
		} catch (JSONException e) {
			ToastUtil.show(activity, activity.getString(R.string.net_error)) ;
		}
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading() ;
		// On network failure currentWallPaper is left unchanged and errorView becomes the visible
		// failure state.
		activity.errorView.setVisibility(View.VISIBLE) ;
		ToastUtil.show(activity, activity.getString(R.string.net_error)) ;
	}

}
