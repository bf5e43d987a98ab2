/*
 * Acts when the dismiss animation ends. It reports the unlock through the activity reached via the
 * owning DragTouchListener, finishes that activity, and sends a broadcast with action "unlock".
 * The start, cancel and repeat callbacks do nothing.
 */
package com.minelor.activity;

import android.content.Intent;

/**
 * 回调 b 时上报解锁、关闭界面并广播 unlock
 *
 */
class LockDismissListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DragTouchListener owner;

    LockDismissListener(DragTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        owner.activity.reportUnlock();
        owner.activity.finish();
        Intent intent = new Intent();
        intent.setAction("unlock");
        owner.activity.sendBroadcast(intent);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

    }
}
