/*
 * Animator end listener that starts a follow-up animation and snaps the view to the bottom of the
 * fragment's activityContainer, keeping its size. It then saves the new bounds through
 * saveActivityMargins.
 */
package com.minelor.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SlideBottomEndAction extends AnimatorListenerAdapter{
    final HomeFragment home;
    final Animator animation;
    final View view;

    SlideBottomEndAction(final HomeFragment home, final Animator animation, final View view) {
        this.home = home;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        animation.start();
        // Top is the container bottom minus the view height: a container bottom of 800 and a
        // height of 120 give top 680 and bottom 800.
        view.layout(view.getLeft(), home.activityContainer.getBottom()-view.getHeight(), view.getRight(),home.activityContainer.getBottom());
        home.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
