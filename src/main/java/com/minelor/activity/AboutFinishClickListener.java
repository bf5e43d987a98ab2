/*
 * Click listener that closes the about screen it was built with by finishing that activity
 * whenever a bound view is tapped.
 */
package com.minelor.activity;

import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFinishClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
