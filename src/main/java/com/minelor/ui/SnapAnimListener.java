/*
 * Finishes a left-edge snap. When the slide ends, it starts the given zero-duration reset
 * animation to clear the translation, lays the view out at x 0 with its current width, and saves
 * the resulting bounds through HomeFragment.saveActivityMargins for setupLayout to restore.
 */
package com.minelor.ui;

import android.view.View;

/**
 * 窗口自动靠边时，控件自动移动到0点位置时，调用的动画与监听器
 */

class SnapAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final HomeFragment owner;
    final com.nineoldandroids.animation.Animator animator;
    final View view;

    SnapAnimListener(HomeFragment owner, com.nineoldandroids.animation.Animator animator, View view) {
        super();
        this.owner = owner;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        super.onAnimationEnd(animation);
        animator.start();
        //当控件移动到0点后，更改活动广告的位置信息
        view.layout(0, view.getTop(), view.getWidth(), view.getBottom());
        owner.saveActivityMargins(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
