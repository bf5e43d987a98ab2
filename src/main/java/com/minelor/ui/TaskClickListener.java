/*
 * Click handler for the task entry: it hides the new-task badge, stores dynamicConfig's task
 * version under the "task_new" preference, and then opens TaskActivity.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.TaskActivity;
import com.minelor.app.TTHApplication;
import com.minelor.util.PrefsUtil;

class TaskClickListener implements View.OnClickListener{
    final HomeFragment home;

    TaskClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the badge's layout space, so the views around it do not shift.
        home.taskNewIcon.setVisibility(View.INVISIBLE);
        PrefsUtil.put(home.getActivity(), "task_new", TTHApplication.dynamicConfig.getTaskVersion());
        Intent intent = new Intent(home.getActivity(), TaskActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        home.startActivity(intent);
    }
}
