/*
 * Touch handler that lets the user drag LockActivity2's actionView sideways. The down point is
 * stored in the activity, moves scroll the view, and release picks the outcome. Dragging right
 * past a third of the screen width animates the view off screen, with LockDismissListener
 * notified. Dragging left past a third calls handleAdClick and springs back, and shorter drags
 * only spring back.
 */
package com.minelor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.minelor.util.AnimProperties;
import com.minelor.util.AppUtils;

class DragTouchListener implements View.OnTouchListener {
    final LockActivity2 activity;

    DragTouchListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchDownX = (int) event.getX();
                this.activity.touchDownY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Scrolling by touchDownX - x keeps the content under the finger. For example, a
                // 100 px drag to the right gives scrollX -100.
                com.nineoldandroids.view.ViewHelper.setScrollX(this.activity.actionView, this.activity.touchDownX - x);

                break;

            case MotionEvent.ACTION_UP:
                final com.nineoldandroids.animation.Animator animatorBack = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.activity.actionView,
                        new com.nineoldandroids.animation.PropertyValuesHolder[]{AnimProperties.translationX(x - this.activity.touchDownX, 0)});
                animatorBack.setDuration(200);

                final com.nineoldandroids.animation.Animator animatorOut = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.activity.actionView,
                        new com.nineoldandroids.animation.PropertyValuesHolder[]{AnimProperties.translationX(x - this.activity.touchDownX, AppUtils.getScreenWidth(this.activity))});
                animatorOut.setDuration(200);
                animatorOut.addListener(new LockDismissListener(this));

                // Scroll is reset before either animation starts. The animation then carries the
                // same offset as translationX, beginning at x - touchDownX.
                com.nineoldandroids.view.ViewHelper.setScrollX(this.activity.actionView, 0);

                // 滑到屏幕的1/3
                if ((x - this.activity.touchDownX) > (AppUtils.getScreenWidth(this.activity) / 3)) {
                    // On a 1080 px screen the threshold is 360. Touching at 100 and releasing at
                    // 500 (a 400 px drag) dismisses, while a 300 px drag springs back.
                    animatorOut.start();
                } else if ((this.activity.touchDownX - x) > (AppUtils.getScreenWidth(this.activity) / 3)) {
                    this.activity.handleAdClick();
                    animatorBack.start();
                } else {
                    animatorBack.start();
                }

                break;

            default:
                break;
        }

        // Returning false leaves the event unconsumed by this listener.
        return false;
    }
}
