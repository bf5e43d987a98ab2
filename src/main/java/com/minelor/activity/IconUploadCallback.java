package com.minelor.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

class IconUploadCallback extends RequestCallBack<String> {
    final Crop2ConfirmListener activity;

    IconUploadCallback(Crop2ConfirmListener listener) {
        activity = listener;
    }

    @Override
    public void onStart() {
        activity.activity.saveButton.setEnabled(false);
        ToastUtil.show(activity.activity.getApplicationContext(), "正在上传图片...");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.activity.saveButton.setEnabled(true);
        Logger.debug("" + arg0.result);
        Intent intent = new Intent();
        intent.putExtra("url", arg0.result);
        activity.activity.setResult(-1, intent);
        activity.activity.finish();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        error.printStackTrace();
        activity.activity.saveButton.setEnabled(true);
        ToastUtil.show(activity.activity.getApplicationContext(), activity.activity.getString(R.string.net_error));
    }
}
