/*
 * Click handler that opens NavAddActivity from the home fragment, bringing a running instance
 * forward rather than stacking a new one.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.NavAddActivity;

class NavAddClickListener implements View.OnClickListener{
    final HomeFragment home;

    NavAddClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home.getActivity(), NavAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        home.startActivity(intent);
    }
}
