/*
 * Opens the task activity from the task row of the "mine" page and brings forward an instance
 * already running.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.MinelorTaskActivity;

class TaskClickListener2 implements View.OnClickListener {
    final MineFragment fragment;

    TaskClickListener2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent =
                new Intent(fragment.getActivity(), MinelorTaskActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The extra is fixed at 1 for every launch from this row.
        intent.putExtra("type", 1);

        fragment.startActivity(intent);
    }
}
