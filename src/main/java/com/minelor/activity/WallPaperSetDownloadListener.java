/*
 * Works like the plain download listener, but fetches the current wallpaper with the activity's
 * display options and passes the bitmap to WallPaperSetImageCallback; the choice dialog is
 * cancelled once the load is requested.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class WallPaperSetDownloadListener implements OnClickListener {
	final WallPaperContentActivity activity ;
	final Dialog dialog ;
	WallPaperSetDownloadListener(WallPaperContentActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	@Override
	public void onClick(View v) {
		activity.loading = false ;
		ImageLoader.getInstance().loadImage(activity.currentWallPaper.getImageUrl(),activity.displayOptions, new WallPaperSetImageCallback(this)) ;
		dialog.cancel() ;
	}
}
