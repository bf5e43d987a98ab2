/*
 * Text watcher for the feedback box that caps the text at 300 characters and writes the current
 * length into FeedbackFragment.countView.
 */
package com.minelor.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** feedback counter "n/300"; text beyond 300 characters is cut */
class FeedbackCountWatcher implements TextWatcher {
    final FeedbackFragment fragment;

    FeedbackCountWatcher(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable here fires this watcher again; that second pass sees exactly
        // 300 characters, skips the cut and stops. Pasting 320 characters drops the last 20 and
        // shows 300/300.
        if (s.length() > 300) {
            s.delete(300, s.length());
        }
        fragment.countView.setText(s.length() + "/300");
    }
}
