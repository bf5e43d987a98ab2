/*
 * Applies the server's reply to a request to use a wallpaper on WallPaperScreen. The loading flag
 * is cleared first on every outcome. On "ok" the use button shows the in-use icon and the local
 * use state becomes 1. Other results toast the server message, and a reply that fails the login
 * check logs out and closes the screen.
 */
package com.minelor.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WallPaperUseCallback extends RequestCallBack<String>{
	final WallPaperScreen activity ;
	WallPaperUseCallback(WallPaperScreen activity) {
		this.activity = activity ;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loading = false ;
		try {
			JSONObject json = new JSONObject(responseInfo.result) ;
			// A true result lets the reply be processed; false leads to logout and finish.
			if(TTHApplication.isNotLoginResult(json)) {
				if (json.has("result")) {
					final String result = json.getString("result");
					Logger.debug("登录："+responseInfo.result) ;
					String msg = "" ;
					if(json.has("msg"))
						msg = json.getString("msg");
					if (result.equals("ok")) {
						 ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_use, activity.useButton) ;
						 // Local state only; the server is not asked again for the wallpaper's
						 // state.
						 activity.currentWallPaper.setUseState(1) ;
						 ToastUtil.show(activity.getApplicationContext(), msg) ;
					} else {
						ToastUtil.show(activity.getApplicationContext(), msg) ;
					}
				}
			} else {
				TTHApplication.logout(activity) ;
				activity.finish() ;
			}
		} catch (JSONException e) {
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error)) ;
		}
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.loading = false ;
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error)) ;
	}

}
