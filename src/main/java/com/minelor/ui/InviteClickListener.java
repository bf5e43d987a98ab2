/*
 * Click handler that opens InviteActivity from the home fragment, bringing an existing instance to
 * the front instead of stacking another.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.InviteActivity;

class InviteClickListener implements View.OnClickListener {
    final HomeFragment home;

    InviteClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home.getActivity(), InviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        home.startActivity(intent);
    }
}
