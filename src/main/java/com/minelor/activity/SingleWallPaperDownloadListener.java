/*
 * Handles the download button on the single wallpaper screen: asks the shared ImageLoader for the
 * current wallpaper's image with a callback for the result, then cancels the dialog that offered
 * the choice.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

class SingleWallPaperDownloadListener implements OnClickListener {
	final SingleWallPaperActivity activity ;
	final Dialog dialog  ;
	SingleWallPaperDownloadListener(SingleWallPaperActivity activity ,Dialog dlg ) {
		this.activity = activity ;
		dialog = dlg ;
	}
	
	@Override
	public void onClick(View v) {
		activity.loading = false ;
		ImageLoader.getInstance().loadImage(activity.currentWallPaper.getImageUrl(), new SingleWallPaperImageCallback(this)) ;
		dialog.cancel() ;
	}
}
