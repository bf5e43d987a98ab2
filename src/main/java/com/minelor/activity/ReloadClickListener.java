/*
 * Sets the activity's firstLoad flag back to true and then reloads its web view on click.
 */
package com.minelor.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    ReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.firstLoad = true;
        this.activity.webView.reload();
    }
}
