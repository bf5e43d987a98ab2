/*
 * Click handler that opens WebActivity on the URL held in TTHApplication.config. The page is
 * titled with the my_link string resource, and the AboutActivity passed in supplies the context
 * that starts the screen.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;

class AboutLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutLinkClickListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), WebActivity.class);
        intent.putExtra("url", TTHApplication.config.getUrl());
        intent.putExtra("title", this.activity.getString(R.string.my_link));
        this.activity.startActivity(intent);
    }
}
