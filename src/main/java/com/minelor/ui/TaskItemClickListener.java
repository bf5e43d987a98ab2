/*
 * Opens AppActivity for one row of a task list and passes the id of the task at the bound
 * position.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.AppActivity;

class TaskItemClickListener implements View.OnClickListener {
    final TaskListAdapter adapter;
    final int position;

    TaskItemClickListener(TaskListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent =
                new Intent(adapter.fragment.getActivity(), AppActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The task is looked up at click time, so the position must still be valid in the
        // fragment's list. An index out of range throws.
        intent.putExtra("task_id",
                adapter.fragment.tasks.get(position).getTaskId());

        adapter.fragment.startActivity(intent);
    }
}
