/*
 * Click listener that shows the loading view again and retries the task list from its first page.
 */
package com.minelor.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TaskListFragment owner;

    RetryClickListener(TaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showLoading();
        owner.loadTasks(true);
    }
}
