/*
 * Requests the next page of tasks by calling TaskFragment.loadTasks(false) whenever the paging
 * list view asks for more items.
 */
package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class TaskListLoadMoreListener implements PagingListView.Pagingable {
    final TaskFragment host;

    TaskListLoadMoreListener(TaskFragment host) {
        this.host = host;
    }

    public void onLoadMoreItems() {
        this.host.loadTasks(false);
    }
}
