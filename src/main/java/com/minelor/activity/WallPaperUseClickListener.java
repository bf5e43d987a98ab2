/*
 * Opens the confirmation dialog that matches the current wallpaper's use state: 0 shows the use
 * dialog and 1 the unuse dialog. The activity's loading flag guards against repeated taps.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WallPaperUseClickListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	
	WallPaperUseClickListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.currentWallPaper == null)
			return ;
		// Marked before the loading check, so a tap that is then ignored still records a change.
		activity.dataChanged = true ;
		if(activity.loading)
			return ;
		// Set before the dialog opens, so further taps are ignored until something resets loading;
		// a state other than 0 or 1 opens no dialog but still leaves it set.
		activity.loading = true ;
		switch ( activity.currentWallPaper.getUseState()) {
		case 0 :
			activity.showUseDialog() ;
			break ;
		case 1 :
			activity.showUnuseDialog() ;
			break ;
		}
	}

}
