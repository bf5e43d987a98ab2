/*
 * Continue button handler. It starts DownloadService with the file name, URL, app id and task id
 * of the row's item. It then marks the task false in checkedByTask and disables the button until
 * the list is redrawn with a new status.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minelor.service.DownloadService;
import com.minelor.util.ParamEncoder;

class DownloadStartListener implements View.OnClickListener {

	final DownloadListAdapter adapter;
	final int position;
	 
	DownloadStartListener(DownloadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((TextView) v).setText("等待下载");
		Intent ds = new Intent(adapter.activity.getApplicationContext(), DownloadService.class);
		// The hash of the URL plus .apk is the same name ApkInstallListener looks for, so the
		// finished file can be found later.
		ds.putExtra("appfilename", ParamEncoder.hash(adapter.activity.uninstalledItems.get(position).getAppUrl())+".apk");
		ds.putExtra("download_url", adapter.activity.uninstalledItems.get(position).getAppUrl());
		ds.putExtra("app_id", adapter.activity.uninstalledItems.get(position).getAdId());
		ds.putExtra("task_id",  adapter.activity.uninstalledItems.get(position).getTaskId());
		adapter.activity.startService(ds);
		
		// false makes the adapter show the disabled in-progress label if this task's status
		// becomes 2.
		adapter.activity.checkedByTask.put(adapter.activity.uninstalledItems.get(position).getTaskId(), false);
		
		v.setEnabled(false);
	}
	
}
