/*
 * Animator end listener that starts a follow-up animation, moves the view to the top of its
 * parent, and saves its bounds through saveActivityMargins.
 */
package com.minelor.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SlideTopEndAction extends AnimatorListenerAdapter {
    final HomeFragment home;
    final Animator animation;
    final View view;

    SlideTopEndAction(final HomeFragment home, final Animator animation, final View view) {
        this.home = home;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        animation.start();
        // Top becomes 0 and bottom the view's height, so a 120-pixel view lands at 0 to 120 with
        // its left and right unchanged.
        view.layout(view.getLeft(), 0, view.getRight(), view.getHeight());
        home.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
