/*
 * Click handler for a finished download's install button. It rebuilds the APK path under the
 * external storage pf/apps folder from the hashed app URL of the row's item, then opens that file
 * through the activity, or shows a toast when the file is missing.
 */
package com.minelor.activity;

import android.os.Environment;
import android.view.View;

import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

import java.io.File;

class ApkInstallListener implements View.OnClickListener {

	final DownloadListAdapter adapter;
	final int position;
	 
	ApkInstallListener(DownloadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		//应用已下载完成，点击安装
		File apk = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + ParamEncoder.hash(adapter.activity.uninstalledItems.get(position).getAppUrl()) + ".apk");
		// The name must equal the one the download service was given (the hash of the same URL
		// plus .apk), or a finished download is not found.
		if (apk.exists()) {
			adapter.activity.openFile(apk);
		} else {
			ToastUtil.show(adapter.activity.getApplicationContext(), "对不起，安装包不存在");
		}
	}
	
}
