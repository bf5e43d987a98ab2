/*
 * On click, applies the wallpaper currently shown in the content activity, passing its id, then
 * cancels the given dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;

class ContentDialogConfirmListener implements View.OnClickListener {
	final WallPaperContentActivity activity;
	final Dialog dialog;
	
	ContentDialogConfirmListener(WallPaperContentActivity activity,Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View view) {
		activity.useWallpaper(activity.currentWallPaper.getId());
		dialog.cancel();
	}

}
