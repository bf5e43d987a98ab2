package com.minelor.activity;

import android.view.View;

class PanelShowAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final LockActivity2 activity;

    PanelShowAnimListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation the started animation
     */
    @Override
    public void onAnimationStart(final com.nineoldandroids.animation.Animator animation) {

        // The panel is made visible at the start, so it is drawn while it slides in.
        this.activity.leftMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * <p>Notifies the end of the animation.</p>
     *
     * @param animation the animation which reaches its end
     */
    @Override
    public void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {

        this.activity.isAnimating = false;

        // If the grid menu opened during the animation, the panel that was just shown is closed
        // again. isAnimating is cleared before that toggle call.
        if (this.activity.menuLayout.isShown()) {
            this.activity.toggleLeftPanel();
        }
    }

    @Override
    public void onAnimationCancel(final com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(final com.nineoldandroids.animation.Animator animation) {

    }

}
