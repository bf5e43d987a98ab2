/*
 * Tracks the pager's selected page. The selected item becomes the activity's currentWallPaper and
 * the icons are redrawn for it. Reaching the last page loads more: the general list when moreType
 * is 0, or favourites when it is 1.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class WallPaperPageChangeListener implements OnPageChangeListener {
	final WallPaperContentActivity activity ;
	
	WallPaperPageChangeListener(WallPaperContentActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.currentWallPaper = activity.adapter.getPage(index) ;
		// 显示内容
		activity.updateIcons() ;
		// Example: with 10 pages, selecting index 9 loads more; with any moreType other than 0 or
		// 1, nothing is requested.
		if(index >= activity.adapter.getPages().size()-1) {
			switch(activity.moreType) {
			case 0:
				activity.loadList() ;
				break ;
			case 1:
				activity.loadMyFavorites() ;
				break ;
			}
		}
	}

}
