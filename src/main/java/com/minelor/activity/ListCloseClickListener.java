/*
 * Closes the wallpaper list activity when the attached view is clicked.
 */
package com.minelor.activity;

import android.view.View;

class ListCloseClickListener implements View.OnClickListener {

	final WallPaperListActivity activity;
	
	ListCloseClickListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
