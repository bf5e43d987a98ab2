/*
 * Routes taps in the task list by row position: row 0 opens MinelorTaskActivity, row 1 may open
 * the Baidu offer wall, and any other row does nothing.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.mobads.appoffers.OffersManager;
import com.minelor.app.TTHApplication;

class TaskItemClickListener implements OnItemClickListener {
	final TaskActivity activity ;
	
	TaskItemClickListener(TaskActivity activity ) {
		this.activity = activity ;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch(position) {
		case 0:
			Intent minelor  = new Intent(activity,MinelorTaskActivity.class)  ;
			activity.startActivity(minelor) ;
			break ;
		case 1:
			// The offer wall opens only when the configured offer platform is 0; for any other
			// value, row 1 does nothing.
			if(TTHApplication.config.getOfferPlatform() == 0) {
				OffersManager.setUserName(activity, TTHApplication.dynamicConfig.getUsername());
				OffersManager.showOffersWithPlaceId(activity, "2013797");
			}
			break ;
		}
	}

}
