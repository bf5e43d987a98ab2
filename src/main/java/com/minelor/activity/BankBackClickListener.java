/*
 * Back button for BankCodeActivity; tapping it finishes the screen and returns to the one below.
 */
package com.minelor.activity;

import android.view.View;

class BankBackClickListener implements View.OnClickListener {
    final BankCodeActivity activity;

    BankBackClickListener(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
