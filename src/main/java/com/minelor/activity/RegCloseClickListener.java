/*
 * Close button of the registration screen; a click just finishes RegActivity.
 */
package com.minelor.activity;

import android.view.View;

class RegCloseClickListener implements View.OnClickListener {
    final RegActivity activity;

    RegCloseClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
