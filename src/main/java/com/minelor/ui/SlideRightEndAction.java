/*
 * Animator end listener that starts a follow-up animation, pins the view against the right edge of
 * activityContainer, and records the resulting bounds with saveActivityMargins.
 */
package com.minelor.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SlideRightEndAction extends AnimatorListenerAdapter{
    final HomeFragment home;
    final Animator animation;
    final View view;

    SlideRightEndAction(final HomeFragment home, final Animator animation, final View view) {
        this.home = home;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        animation.start();
        // pin the view to the right edge of the container
        view.layout(home.activityContainer.getWidth()-view.getWidth(), view.getTop(), home.activityContainer.getWidth(), view.getBottom());
        // Bounds are read after the layout call, so the pinned position is saved: a container
        // width of 720 and a view width of 100 give left 620 and right 720.
        home.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
