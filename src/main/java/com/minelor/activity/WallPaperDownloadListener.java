/*
 * Handles the download choice on the wallpaper content screen: asks ImageLoader for the current
 * wallpaper's image, with WallPaperImageCallback receiving the result, then cancels the choice
 * dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

//下载壁纸
class WallPaperDownloadListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	final Dialog dialog ;
	WallPaperDownloadListener(WallPaperContentActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	@Override
	public void onClick(View v) {
		activity.loading = false ;
		ImageLoader.getInstance().loadImage(activity.currentWallPaper.getImageUrl(), new WallPaperImageCallback(this)) ;
		dialog.cancel() ;
	}
}
