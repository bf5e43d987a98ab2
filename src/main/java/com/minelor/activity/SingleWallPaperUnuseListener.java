/*
 * Dialog button handler that asks SingleWallPaperActivity to unuse its current wallpaper by id,
 * then cancels the dialog passed in at construction.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SingleWallPaperUnuseListener implements OnClickListener {
	final SingleWallPaperActivity activity ;
	final Dialog dialog ; 
	SingleWallPaperUnuseListener(SingleWallPaperActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	
	@Override
	public void onClick(View v) {
		activity.unuseWallpaper(activity.currentWallPaper.getId()) ;
		dialog.cancel() ;
	}
}
