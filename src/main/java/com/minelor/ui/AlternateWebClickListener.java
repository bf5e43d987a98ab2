/*
 * Click handler that opens WebActivity from the home fragment on the URL from
 * TTHApplication.config.getLinkUrl(), passed as the "url" extra.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.WebActivity;
import com.minelor.app.TTHApplication;

class AlternateWebClickListener implements View.OnClickListener{
    final HomeFragment home;

    AlternateWebClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home.getActivity(), WebActivity.class);
        // REORDER_TO_FRONT brings a running WebActivity forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url", TTHApplication.config.getLinkUrl());
        home.startActivity(intent);
    }
}
