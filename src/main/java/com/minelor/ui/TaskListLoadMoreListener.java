package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class TaskListLoadMoreListener implements PagingListView.a_2 {
    final TaskFragment host;

    TaskListLoadMoreListener(TaskFragment host) {
        this.host = host;
    }

    public void a() {
        this.host.loadTasks(false);
    }
}
