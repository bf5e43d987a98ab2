/*
 * Tracks the icon upload started by Crop2ConfirmListener. saveButton is disabled from onStart
 * until the reply or failure arrives, so a second upload cannot be started meanwhile. On success,
 * the raw response body is returned as the 'url' extra with RESULT_OK and the crop screen closes.
 * On failure, the screen stays open for another try.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

class IconUploadCallback extends RequestCallBack<String> {
    final Crop2ConfirmListener listener;

    IconUploadCallback(Crop2ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.activity.saveButton.setEnabled(false);
        ToastUtil.show(listener.activity.getApplicationContext(), "正在上传图片...");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        listener.activity.saveButton.setEnabled(true);
        Logger.debug("" + responseInfo.result);
        Intent intent = new Intent();
        intent.putExtra("url", responseInfo.result);
        listener.activity.setResult(Activity.RESULT_OK, intent);
        listener.activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The failure is printed and a network error toast is shown. No result is set.
        error.printStackTrace();
        listener.activity.saveButton.setEnabled(true);
        ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
    }
}
