/*
 * Open button handler for an installed app. It asks the package manager for the launch intent of
 * the item's package and starts it. It then saves the task and reports the launch through the
 * activity's reportTesting with code 5. A missing launch intent or any exception shows a toast
 * instead.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.util.ToastUtil;

class LaunchAppListener implements View.OnClickListener {

	final InstalledAppsAdapter adapter;
	final int position;
	 
	LaunchAppListener(InstalledAppsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Intent i = adapter.activity.getPackageManager().getLaunchIntentForPackage(adapter.activity.installedItems.get(position).getPackageName());
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launcher activity.
			if(i != null) {
				adapter.activity.startActivity(i);
				
				adapter.activity.saveTask(adapter.activity.installedItems.get(position).getTaskId(), adapter.activity.installedItems.get(position).getAdId(), adapter.activity.installedItems.get(position).getPackageName(), adapter.activity.installedItems.get(position).getAppUrl());
				
				adapter.activity.reportTesting(adapter.activity.getApplicationContext(), adapter.activity.installedItems.get(position).getAdId(), 5, adapter.activity.installedItems.get(position).getTaskId());
			} else {
				ToastUtil.show(adapter.activity.getApplicationContext(), "无法打开应用");
			}
		} catch(Exception e) {
			ToastUtil.show(adapter.activity.getApplicationContext(), "无法打开应用，参数错误");
		}
	}
	
}
