/*
 * A tap on the network error view hides it, shows the loading view and reloads feedback from page
 * one.
 */
package com.minelor.ui;

import android.view.View;

class FeedbackRetryListener implements View.OnClickListener {
    final MyFeedbackFragment owner;

    FeedbackRetryListener(MyFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.netErrorLayout.setVisibility(View.GONE);
        owner.showLoading();
        owner.loadFeedbacks(true);
    }
}
