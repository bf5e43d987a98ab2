/*
 * Sets per-page transforms for a ViewPager: pages at or left of centre are drawn unchanged, and a
 * page entering from the right is held in place beneath the current one. Alpha stays 1 in every
 * case.
 */
package com.minelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class DepthPageTransformer implements ViewPager.PageTransformer {

	final WallPaperContentActivity activity;
	
	DepthPageTransformer(WallPaperContentActivity activity){
		this.activity=activity;
	}
	
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) {
            view.setAlpha(1);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            view.setAlpha(1);
            // With width 1000 and position 0.5 this gives -500, cancelling the pager's own offset
            // so the page does not move.
            view.setTranslationX(pageWidth * -position);
        } else {
            view.setTranslationX(0);
            view.setAlpha(1);
        }
    }
}
