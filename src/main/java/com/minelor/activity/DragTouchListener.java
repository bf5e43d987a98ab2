package com.minelor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.minelor.util.AnimProperties;
import com.minelor.util.AppUtils;

class DragTouchListener implements View.OnTouchListener {
    final LockActivity2 activity;

    DragTouchListener(final LockActivity2 a) {
        this.activity = a;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int actionMasked = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                this.activity.clickCount = (int) event.getX();
                this.activity.lastClickPosition = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                com.nineoldandroids.view.ViewHelper.setScrollX(this.activity.actionView, this.activity.clickCount - x);

                break;

            case MotionEvent.ACTION_UP:
                final com.nineoldandroids.animation.Animator animatorBack = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.activity.actionView,
                        new com.nineoldandroids.animation.PropertyValuesHolder[]{AnimProperties.translationX(x - this.activity.clickCount, 0)});
                animatorBack.setDuration(200);

                final com.nineoldandroids.animation.Animator animatorOut = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.activity.actionView,
                        new com.nineoldandroids.animation.PropertyValuesHolder[]{AnimProperties.translationX(x - this.activity.clickCount, AppUtils.getScreenWidth(this.activity))});
                animatorOut.setDuration(200);
                animatorOut.addListener(new LockDismissListener(this));

                com.nineoldandroids.view.ViewHelper.setScrollX(this.activity.actionView, 0);

                // 滑到屏幕的1/3
                if ((x - this.activity.clickCount) > (AppUtils.getScreenWidth(this.activity) / 3)) {
                    animatorOut.start();
                } else if ((this.activity.clickCount - x) > (AppUtils.getScreenWidth(this.activity) / 3)) {
                    this.activity.handleAdClick();
                    animatorBack.start();
                } else {
                    animatorBack.start();
                }

                break;

            default:
                break;
        }

        return false;
    }
}
