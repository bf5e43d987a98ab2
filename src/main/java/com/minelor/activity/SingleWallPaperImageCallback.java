/*
 * Receives the ImageLoader result for a single wallpaper download, sets the loaded bitmap as the
 * device wallpaper and then shows a success toast; the started, failed and cancelled callbacks do
 * nothing.
 */
package com.minelor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.minelor.huaping.R;
import com.minelor.util.ToastUtil;

import java.io.IOException;

class SingleWallPaperImageCallback implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final SingleWallPaperDownloadListener parent ;
	SingleWallPaperImageCallback(SingleWallPaperDownloadListener downloadListener){
		parent = downloadListener ;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		try {
			// If setWallpaper throws IOException, the toast is skipped and only a stack trace is
			// printed, so the user sees no message.
			parent.activity.setWallpaper(loadedImage) ;
			ToastUtil.show(parent.activity, R.string.set_table_wallpaper_suceed) ;
		} catch(IOException e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view){
		
	}
}
