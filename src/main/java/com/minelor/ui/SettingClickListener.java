/*
 * Opens the settings screen from its row on the "mine" page, with the owning fragment supplying
 * the context and starting the activity.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SettingClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        // An existing instance in the task is moved to the front rather than duplicated.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent);
    }
}
