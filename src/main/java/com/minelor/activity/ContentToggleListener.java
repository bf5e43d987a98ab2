/*
 * Each refresh flips the activity's buttons layout between shown and hidden, playing the out
 * animation when hiding and the in animation when showing.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.callback.Refreshable;

class ContentToggleListener implements Refreshable {

	final WallPaperContentActivity activity;
	
	ContentToggleListener(WallPaperContentActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void refresh() {
		// Any visibility other than VISIBLE, including INVISIBLE, counts as hidden.
		if(activity.buttonsLayout.getVisibility()==View.VISIBLE){
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.buttonsLayout.startAnimation(activity.outAnimation);
		}else{
			activity.buttonsLayout.setVisibility(View.VISIBLE);
			activity.buttonsLayout.startAnimation(activity.inAnimation);
		}
	}

}
