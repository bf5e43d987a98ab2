/*
 * Opens the certification screen when its row on the "mine" page is tapped, using the owning
 * fragment for context and to start the activity.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.CertificationActivity;

class CertificationClickListener implements View.OnClickListener {
    final MineFragment fragment;

    CertificationClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CertificationActivity.class);
        // An existing instance in the task is moved to the front rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent);
    }
}
