/*
 * Turns a lock-screen action into navigation: unlocking, opening the ad on the current pager page,
 * or opening one of the activity's navigation entries, mostly closing the lock screen afterward.
 */
package com.minelor.activity;

import android.content.Intent;

import com.minelor.util.Navigator;
import com.minelor.util.ToastUtil;
import com.minelor.view.LockView;

class LockButtonListener implements LockView.LockActionCallback {
	private final LockActivity activity;

	LockButtonListener(LockActivity activity) {
		this.activity = activity;
	}
	
	// -2 unlocks, -1 opens the ad on the current page, other values open a navigation entry
	@Override
	public void onLockTrigger(int index) {
		switch(index) {
		case -2:
			activity.requestUnlock();
			activity.finish();
			break;
		case -1:
			// With no ads, the ad action does nothing and the lock screen stays open.
			if (activity.adList.size() != 0) {
				// The pager's current page is used as the index into adList, so pages and ads must
				// stay in the same order.
				int pos = activity.pager.getCurrentItem();
				// Ad types other than 1 to 4 match no case, so nothing opens and the screen stays.
				switch (activity.adList.get(pos).getAdType()) {
				case 1:
					Intent intent = new Intent(activity.getApplicationContext(),AppActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("task_id",activity.adList.get(pos).getTaskId());
					activity.startActivity(intent);
					activity.finish();
					break;
				case 2:
					Intent intent2 = new Intent(activity.getApplicationContext(),
							WebActivity.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent2.putExtra("url", activity.adList.get(pos).getAdUrl());
					activity.startActivity(intent2);
					activity.finish();
					break;
				case 3:
					Navigator.navigate(activity, 4);
					activity.finish();
					break;
				case 4:
					try {
						// Type 4 holds a navigation type as text; a value that isn't a number
						// shows an error toast and keeps the lock screen open.
						int typeId = Integer.parseInt(activity.adList.get(pos)
								.getActivity());
						Navigator.navigate(activity, typeId);
						activity.finish();
					} catch (Exception e) {
						ToastUtil.show(activity.getApplicationContext(), "无法启动，参数错误");
					}
					break;
				}
			}
			break;
		default:
			// An index of 0 or more selects a navigation entry: type 0 launches the installed app
			// named by its content, while types 1 and 2 both open the content as a web URL.
			switch(activity.navigations.get(index).getType()) {
			case 0:
				try {
					Intent launchIntentForPackage = activity.getPackageManager()
							.getLaunchIntentForPackage(activity.navigations.get(index).getContent());
					if (launchIntentForPackage != null) {
						activity.startActivity(launchIntentForPackage);
					} else {
						ToastUtil.show(activity.getApplicationContext(), "无法打开应用");
					}
				} catch (Exception e) {
					ToastUtil.show(activity.getApplicationContext(), "无法打开应用");
				}
				break;
			case 1:
				Intent intent3 = new Intent(activity.getApplicationContext(),
						WebActivity.class);
				intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent3.putExtra("url", activity.navigations.get(index).getContent());
				activity.startActivity(intent3);
				break;
			case 2:
				Intent intent4 = new Intent(activity.getApplicationContext(),
						WebActivity.class);
				intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent4.putExtra("url", activity.navigations.get(index).getContent());
				activity.startActivity(intent4);
				break;
			}
			// The screen finishes after any navigation entry, even when the app couldn't be opened
			// and only a toast was shown.
			activity.finish();
			break;
		}
	}

}
