/*
 * Handles the reply to a delete-download-record request. On success it only logs the server's
 * reply, and a failure does nothing, so this callback never changes the list.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.util.Logger;

class DeleteRecordCallback extends RequestCallBack<String> {

	final DownloadActivity activity;
	
	DeleteRecordCallback(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.debug("删除下载记录：" + responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

}
