/*
 * Handles the back control of the wallpaper content screen by returning a result to the calling
 * activity and then finishing.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.Serializable;

class WallPaperBackListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	
	WallPaperBackListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		// When data changed, the adapter's pages go back under the "datas" extra with
		// RESULT_CANCELED; otherwise RESULT_OK is returned with no data.
		if(activity.dataChanged) {
			Intent data = new Intent() ;
			data.putExtra("datas", (Serializable)activity.adapter.getPages()) ;
			activity.setResult(Activity.RESULT_CANCELED,data) ;
		} else {
			activity.setResult(Activity.RESULT_OK) ;
		}
		activity.finish();
	}
}
