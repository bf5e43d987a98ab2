/*
 * A tap on the empty-list view hides it, shows the loading view and reloads feedback from page
 * one.
 */
package com.minelor.ui;

import android.view.View;

class FeedbackEmptyClickListener implements View.OnClickListener {
    final MyFeedbackFragment owner;

    FeedbackEmptyClickListener(MyFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.emptyLayout.setVisibility(View.GONE);
        owner.showLoading();
        owner.loadFeedbacks(true);
    }
}
