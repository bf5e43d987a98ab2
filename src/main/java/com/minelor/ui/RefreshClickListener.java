/*
 * Click listener that shows TaskListFragment's loading view and reloads the tasks with a refresh
 * request.
 */
package com.minelor.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TaskListFragment owner;

    RefreshClickListener(TaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showLoading();
        owner.loadTasks(true);
    }
}
