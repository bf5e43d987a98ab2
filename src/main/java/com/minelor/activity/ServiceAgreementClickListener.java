/*
 * Opens the service agreement in WebActivity, passing the page address and its title as the "url"
 * and "title" extras.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class ServiceAgreementClickListener implements View.OnClickListener {
    final RegActivity activity;

    ServiceAgreementClickListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), WebActivity.class);
        // REORDER_TO_FRONT moves a WebActivity already in the task to the front instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url", "http://www.homepage.example/xieyi");
        intent.putExtra("title", "服务协议");
        activity.startActivity(intent);
    }
}
