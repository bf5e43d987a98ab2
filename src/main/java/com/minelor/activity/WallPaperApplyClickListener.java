package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WallPaperApplyClickListener implements OnClickListener {
	final SingleWallPaperActivity activity ;
	
	WallPaperApplyClickListener(SingleWallPaperActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.currentWallPaper == null)
			return ;
		// dataChanged is set even when the tap is ignored because a request is running.
		activity.dataChanged = true ;
		if(activity.loading)
			return ;
		activity.loading = true ;
		// Only use states 0 and 1 act. Any other state leaves loading set with no request made.
		switch ( activity.currentWallPaper.getUseState()) {
		case 0 :
			activity.useWallpaper(activity.currentWallPaper.getId()) ;
			break ;
		case 1 :
			activity.showUnuseDialog() ;
			break ;
		}
	}
}
