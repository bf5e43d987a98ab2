/*
 * Toggles the single wallpaper screen's menu between shown and hidden on each click, playing the
 * activity's matching animation.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SingleWallPaperToggleListener implements OnClickListener {
	final SingleWallPaperActivity activity  ;
	
	SingleWallPaperToggleListener(SingleWallPaperActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		// Visibility is switched before the animation starts, so the out animation runs on a view
		// already set to GONE.
		if(activity.menuLayout.getVisibility() == View.VISIBLE) {
			activity.menuLayout.setVisibility(View.GONE);
			activity.menuLayout.startAnimation(activity.outAnimation) ;
		} else {
			activity.menuLayout.setVisibility(View.VISIBLE);
			activity.menuLayout.startAnimation(activity.inAnimation) ;
		
		}
	}
}
