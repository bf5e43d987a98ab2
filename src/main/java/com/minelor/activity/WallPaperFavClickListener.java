/*
 * Toggles the favourite state of WallPaperContentActivity's current wallpaper. State 0 sends a
 * favourite request and state 1 an unfavourite request, and a tap while refreshing is set does
 * nothing.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WallPaperFavClickListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	
	WallPaperFavClickListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.currentWallPaper == null)
			return ;
		// Marked before the refreshing check, so a tap that is then dropped still records a
		// change.
		activity.dataChanged = true ;
		if(activity.refreshing)
			return ;
		activity.refreshing = true ;
		switch ( activity.currentWallPaper.getFavoriteState()) {
		case 0 :
			activity.favWallpaper(activity.currentWallPaper.getId()) ;
			break ;
		case 1 :
			activity.unfavWallpaper(activity.currentWallPaper.getId()) ;
			break ;
		}
	
	}
}
