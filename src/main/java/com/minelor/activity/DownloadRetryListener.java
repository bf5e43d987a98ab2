/*
 * Retry button handler for a failed download. It relabels the button and toggles the download for
 * the item's URL through the DownloadManager singleton. It marks the task false in checkedByTask
 * so the adapter renders the button disabled.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.TextView;

import com.minelor.download.DownloadManager;

class DownloadRetryListener implements View.OnClickListener {

	final DownloadListAdapter adapter;
	final int position;
	 
	DownloadRetryListener(DownloadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((TextView) v).setText("重试中");
		
		//点击重新启动下载
		DownloadManager.getInstance().toggle(adapter.activity.uninstalledItems.get(position).getAppUrl());
		
		//重试之后即为无效重试，避免重复重试现象
		adapter.activity.checkedByTask.put(adapter.activity.uninstalledItems.get(position).getTaskId(), false);
		
		// Disabled at once so further taps do not call toggle again before the list redraws.
		v.setEnabled(false);
	}
	
}
