/*
 * Click listener that starts AppActivity with the id of the task at its stored position. The
 * reorder-to-front flag reuses an existing AppActivity instance instead of stacking a new one.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.AppActivity;

class TaskOpenListener implements View.OnClickListener {
    final TaskListAdapter owner;
    /**
     * The row index captured when the listener was built, read against the fragment's current
     * tasks.
     */
    final int position;

    TaskOpenListener(TaskListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("task_id", owner.fragment.tasks.get(position).getTaskId());
        owner.fragment.startActivity(intent);
    }
}
