package com.minelor.activity;

import android.view.View;

class PanelShowAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final LockActivity2 activity;

    PanelShowAnimListener(final LockActivity2 a) {
        this.activity = a;
    }

    /**
     * <p>Notifies the start of the animation.</p>
     *
     * @param animation the started animation
     */
    @Override
    public void a(final com.nineoldandroids.animation.Animator animation) {

        this.activity.leftMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * <p>Notifies the end of the animation.</p>
     *
     * @param animation the animation which reaches its end
     */
    @Override
    public void b(final com.nineoldandroids.animation.Animator animation) {

        this.activity.isAnimating = false;

        if (this.activity.menuLayout.isShown()) {
            this.activity.toggleLeftPanel();
        }
    }

    @Override
    public void c(final com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void d(final com.nineoldandroids.animation.Animator animation) {

    }

}
