/*
 * Click listener that finishes the account activity passed to its constructor on any click, which
 * closes that screen.
 */
package com.minelor.activity;

import android.view.View;

class AccountFinishClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountFinishClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
