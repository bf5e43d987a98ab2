package com.minelor.activity;

import android.view.View;

/**
 * Restores the closed state once the close animation ends: menu and blur hidden, menu button shown
 * again.
 */
class MenuCloseAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final LockActivity2 activity;

    MenuCloseAnimListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation the started animation
     */
    @Override
    public void onAnimationStart(final com.nineoldandroids.animation.Animator animation) {

    }

    /**
     * <p>Notifies the end of the animation.</p>
     *
     * @param animation the animation which reaches its end
     */
    @Override
    public void onAnimationEnd(final com.nineoldandroids.animation.Animator animation) {
        // Clearing isMenuAnimating here is what allows the next menu toggle.
        this.activity.isMenuAnimating = false;
        this.activity.menuLayout.setVisibility(View.GONE);
        this.activity.menuButton.setVisibility(View.VISIBLE);
        this.activity.blurView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(final com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(final com.nineoldandroids.animation.Animator animation) {

    }

}
