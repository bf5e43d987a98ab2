/*
 * Resets the wallpaper content activity's loading flag to false whenever the dialog this listener
 * is set on is cancelled.
 */
package com.minelor.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class WallPaperCancelListener implements  OnCancelListener{
	final WallPaperContentActivity activity ;
	
	WallPaperCancelListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loading = false ;
	}

}
