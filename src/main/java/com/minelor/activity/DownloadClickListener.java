package com.minelor.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.minelor.download.DownloadManager;
import com.minelor.huaping.R;
import com.minelor.service.DownloadServiceApp;
import com.minelor.util.NetworkUtil;
import com.minelor.util.ToastUtil;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {
	final AppActivity2 activity;

	DownloadClickListener(AppActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// States 3, 1/2 and 5 are handled by the cases below and return. Any other state falls
		// through to start a new download.
		switch (activity.downloadState) {
		case 3:
			// Opens fileName under /pf/apps/ on external storage.
			activity.openFile(new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + activity.fileName));
			return;
		case 1:
		case 2:
			// The button stays disabled after a pause request so it is not sent twice.
			activity.downloadButton.setEnabled(false);
			DownloadManager.getInstance().pauseDownload(activity.appInfo.getDownloadUrl());
			return;
		case 5:
			// getLaunchIntentForPackage returns null when the package has no launchable activity,
			// and that case gets a toast.
			Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.appInfo.getPackageName());
			if (launch != null) {
				activity.startActivity(launch);
			} else {
				ToastUtil.show(activity.getApplicationContext(), "无法打开应用");
			}
			return;
		}
		// Network and URL are checked before the button is disabled, so a failed check leaves it
		// usable.
		if (!NetworkUtil.isConnected(activity.getApplicationContext())) {
			ToastUtil.show(activity.getApplicationContext(), R.string.net_error);
			return;
		}
		if (TextUtils.isEmpty(activity.appInfo.getDownloadUrl())) {
			ToastUtil.show(activity.getApplicationContext(), "下载地址为空地址");
			return;
		}
		activity.downloadText.setText("下载中，进度：" + activity.downloadProgress + "%");
		activity.downloadButton.setEnabled(false);
		// The service receives the file name, URL and app id as extras.
		Intent intent = new Intent(activity.getApplicationContext(), DownloadServiceApp.class);
		intent.putExtra("appfilename", activity.fileName);
		intent.putExtra("download_url", activity.appInfo.getDownloadUrl());
		intent.putExtra("app_id", activity.appInfo.getId());
		activity.startService(intent);
	}
}
