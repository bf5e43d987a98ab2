/*
 * Opens AppActivity for a task row and passes that task's id as "task_id". The task is looked up
 * in the fragment's historyList when the click happens, using the position captured when the row
 * was bound.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.AppActivity;

class TaskItemClickListener2  implements View.OnClickListener {
    final TaskListAdapter2 adapter;
    final int position;

    TaskItemClickListener2(TaskListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.host.getActivity(), AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("task_id", this.adapter.host.historyList.get(this.position).getTaskId());
        this.adapter.host.startActivity(intent);
    }
}
