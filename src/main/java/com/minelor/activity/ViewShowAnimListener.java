package com.minelor.activity;

import android.view.View;

class ViewShowAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final LockActivity2 activity;

    ViewShowAnimListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation the started animation
     */
    @Override
    public void onAnimationStart(final com.nineoldandroids.animation.Animator animation) {
        // The right panel is made visible at the start, so it is drawn while it slides in.
        this.activity.rightMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * <p>Notifies the end of the animation.</p>
     *
     * @param animation the animation which reaches its end
     */
    @Override
    public void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        this.activity.isAnimating = false;

        // If the grid menu opened during the animation, the right panel is closed again.
        // isAnimating is cleared before that toggle call.
        if (this.activity.menuLayout.isShown()) {
            this.activity.toggleRightPanel();
        }
    }

    @Override
    public void onAnimationCancel(final com.nineoldandroids.animation.Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(final com.nineoldandroids.animation.Animator animation) {
        // do nothing
    }

}
