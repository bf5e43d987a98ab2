/*
 * Opens the record screen from the "my order" row of the "mine" page, with the owning fragment
 * supplying the context and starting the activity.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.RecordActivity;

class RecordClickListener implements View.OnClickListener {
    final MineFragment fragment;

    RecordClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RecordActivity.class);
        // An existing instance in the task is moved to the front rather than duplicated.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent);
    }
}
