/*
 * Close button of the single wallpaper screen; a click finishes SingleWallPaperActivity.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WallPaperCloseClickListener implements OnClickListener {
	final SingleWallPaperActivity activity ;
	
	WallPaperCloseClickListener(SingleWallPaperActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish() ;
	}
}
