/*
 * Dialog button handler that asks WallPaperContentActivity to unuse its current wallpaper by id,
 * then cancels the dialog it was constructed with.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

// 取消壁纸设定
class WallPaperUnuseListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	final Dialog dialog ;
	WallPaperUnuseListener(WallPaperContentActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	@Override
	public void onClick(View v) {
		activity.unuseWallpaper(activity.currentWallPaper.getId()) ;
		dialog.cancel() ;
	}
}
