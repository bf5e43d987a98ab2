/*
 * Menu-button click handler for LockActivity2. It toggles the menu, hides the button and flips
 * blurView, loading a blurred copy of the current ad when the blur appears. It then closes any
 * visible circle panel.
 */
package com.minelor.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

class ToggleMenuClickListener implements View.OnClickListener {
    final LockActivity2 activity;

    ToggleMenuClickListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.toggleMenuLayout();
        this.activity.menuButton.setVisibility(View.GONE);

        if (this.activity.blurView.isShown()) {
            this.activity.blurView.setVisibility(View.GONE);
        } else {
            this.activity.blurView.setVisibility(View.VISIBLE);

            // With no ads the method returns early, so the panel checks below are skipped in that
            // case.
            if ((this.activity.adItems == null) || (this.activity.adItems.size() == 0)) {
                return;
            }

            ImageLoader.getInstance().loadImage(this.activity.adItems.get(this.activity.pager.getCurrentItem()).getAdImg(), new BlurImageLoadListener(this));
        }

        // Toggling a panel that is shown closes it, so neither circle stays open over the menu.
        if (this.activity.circleLayout.isShown()) {
            this.activity.toggleLeftPanel();
        }

        if (this.activity.circleLayout2.isShown()) {
            this.activity.toggleRightPanel();
        }
    }
}
