/*
 * Acts on the download button from AppActivity's downloadState. State 3 opens the saved apk,
 * states 1 and 2 pause the download, state 5 launches the package and reports it, and any other
 * state starts a download. A download needs a connected network, and on a non-wifi network a
 * dialog must be confirmed first. Confirming goes through WifiDialogConfirmListener, which sets
 * mobileConfirmed and calls onClick again, so that second pass skips the dialog.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.minelor.download.DownloadManager;
import com.minelor.huaping.R;
import com.minelor.service.DownloadService;
import com.minelor.util.NetworkUtil;
import com.minelor.util.ToastUtil;

import java.io.File;

class AppDownloadClickListener implements OnClickListener
{
	final AppActivity activity;
	/** 非wifi下已在对话框里点了确定 */
	boolean mobileConfirmed;

	AppDownloadClickListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		Intent intent;
		switch (activity.downloadState)
		{
		case 3:
			// The apk path is built from the external storage root plus /pf/apps/ and apkName.
			File file = new File(Environment.getExternalStorageDirectory() + "/pf/apps/" + activity.apkName);
			activity.openFile(file);
			return;
		case 1:
			// The button stays disabled while the pause is requested, and states 1 and 2 take this
			// same path.
			activity.downloadButton.setEnabled(false);
			DownloadManager.getInstance().pauseDownload(activity.task.getAppUrl());
			activity.buttonText.setText("暂停中");
			return;
		case 2:
			activity.downloadButton.setEnabled(false);
			DownloadManager.getInstance().pauseDownload(activity.task.getAppUrl());
			activity.buttonText.setText("暂停中");
			return;
		case 5:
			try
			{
				// getLaunchIntentForPackage returns null when the package has no launch entry, for
				// example when it is not installed. Any exception shows the parameter-error toast
				// instead.
				intent = activity.getPackageManager().getLaunchIntentForPackage(activity.task.getPackageName());
				if (intent != null)
				{
					activity.startActivity(intent);
					activity.postTaskReport(activity.getApplicationContext(), activity.task.getAdId(), 5, activity.task.getTaskId());
					activity.saveTask();
				} else
				{
					ToastUtil.show(activity.getApplicationContext(), "无法打开应用");
				}
				return;
			} catch (Exception e)
			{
				ToastUtil.show(activity.getApplicationContext(), "无法打开应用，参数错误");
				return;
			}
		}
		
		// Every state other than 1, 2, 3 and 5 falls through to here to start a download.
		if (!NetworkUtil.isConnected(activity.getApplicationContext()))
		{
			ToastUtil.show(activity.getApplicationContext(), "网络不可用，请检查网络设置");
			return;
		}
		activity.downloadDeclined = false;
		if (!NetworkUtil.isWifi(activity.getApplicationContext()) && !mobileConfirmed)
		{
			// the dialog buttons set activity.downloadDeclined
			final AlertDialog dlg = new AlertDialog.Builder(activity).create();
			// show() does not block, so setting the flag below ends this pass without a download.
			// The dialog buttons decide what happens next.
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dlg_exit);
			TextView ok = (TextView) window.findViewById(R.id.ok);
			TextView cancelButton = (TextView) window.findViewById(R.id.cancel);
			TextView title = (TextView) window.findViewById(R.id.title);
			TextView content = (TextView) window.findViewById(R.id.content);
			title.setText("提示");
			content.setText("您目前处于非wifi网络下，是否继续下载？");
			cancelButton.setOnClickListener(new WifiDialogCancelListener(this, dlg));
			ok.setOnClickListener(new WifiDialogConfirmListener(this, dlg));
			activity.downloadDeclined = true; // 点确定才下载
		} else
		{
			activity.downloadDeclined = false;
		}
		if (!activity.downloadDeclined)
		{
			if (TextUtils.isEmpty(activity.task.getAppUrl()))
			{
				ToastUtil.show(activity.getApplicationContext(), "下载地址为空地址");
				return;
			}
			// The button shows progress as a percentage, so a progress of 40 gives text ending in
			// "40%".
			activity.buttonText.setText("下载中，进度：" + activity.progress + "%");
			activity.downloadButton.setEnabled(false);
			activity.saveTask();
			// The service receives the file name, url, ad id and task id as extras.
			intent = new Intent(activity.getApplicationContext(), DownloadService.class);
			intent.putExtra("appfilename", activity.apkName);
			intent.putExtra("download_url", activity.task.getAppUrl());
			intent.putExtra("app_id", activity.task.getAdId());
			intent.putExtra("task_id", activity.task.getTaskId());
			activity.startService(intent);
		}
	}

}
