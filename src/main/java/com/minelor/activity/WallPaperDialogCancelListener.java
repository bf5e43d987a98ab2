/*
 * Behaves the same as WallPaperCancelListener: when the dialog is cancelled, it sets the wallpaper
 * content activity's loading flag back to false.
 */
package com.minelor.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class WallPaperDialogCancelListener implements  OnCancelListener{
	final WallPaperContentActivity activity ;
	
	WallPaperDialogCancelListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.loading = false ;
	}

}
