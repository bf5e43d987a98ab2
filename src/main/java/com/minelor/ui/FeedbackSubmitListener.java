/*
 * Sends the feedback when the submit button is tapped, by calling FeedbackFragment.submitFeedback.
 */
package com.minelor.ui;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackSubmitListener(FeedbackFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.submitFeedback();
    }
}
