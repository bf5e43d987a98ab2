/*
 * Request callback for WallPaperContentActivity whose success and failure handlers do nothing, so
 * the response body and any network error are both discarded.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WallPaperEmptyCallback extends RequestCallBack<String> {
	final WallPaperContentActivity activity ;
	WallPaperEmptyCallback(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
