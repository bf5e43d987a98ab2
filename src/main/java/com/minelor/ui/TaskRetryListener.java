/*
 * Tapping the network error view shows the loading view and reloads the task list from page 1.
 */
package com.minelor.ui;

import android.view.View;

class TaskRetryListener implements View.OnClickListener {
    final TaskFragment fragment;

    TaskRetryListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadTasks(true);
    }
}
