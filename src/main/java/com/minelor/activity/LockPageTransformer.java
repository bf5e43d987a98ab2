package com.minelor.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class LockPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;
    final LockActivity activity;

    LockPageTransformer(final LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(final View view, final float position) {
        // A page entering from the right is lifted by its scroll fraction. For example, position
        // 0.25 on an 800px page gives translationY -200.
        final int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1F);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1F);
            // Resets the offset and scale, so a page back at centre loses any vertical shift left
            // over from the (0,1] branch.
            view.setTranslationY(0F);
            view.setScaleX(1F);
            view.setScaleY(1F);

        } else if (position <= 1) { // (0,1]
            view.setAlpha(1F);

            // Shift the page vertically by the scroll offset
            view.setTranslationY(pageHeight * -position);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setTranslationY(0F);
            view.setAlpha(1F);
        }
    }
}
