package com.minelor.activity;

import android.view.View;
import android.widget.TextView;

import com.minelor.download.DownloadManager;

/**
 * One instance per row. position is fixed when created, so it indexes uninstalledItems as that
 * list was at bind time.
 */
class DownloadPauseListener implements View.OnClickListener {

	final DownloadListAdapter adapter;
	final int position;
	 
	DownloadPauseListener(DownloadListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((TextView) v).setText("暂停中");
		
		DownloadManager.getInstance().toggle(adapter.activity.uninstalledItems.get(position).getAppUrl());
		
		// Unchecks the row's task after toggling its download.
		adapter.activity.checkedByTask.put(adapter.activity.uninstalledItems.get(position).getTaskId(), false);
		
		// Disabled so repeated taps don't toggle again.
		v.setEnabled(false);
	}
	
}
