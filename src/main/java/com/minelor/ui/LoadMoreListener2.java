/*
 * Loads the next page of tasks whenever the paging list asks for more items.
 */
package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class LoadMoreListener2 implements PagingListView.Pagingable {
    final TaskListFragment owner;

    LoadMoreListener2(TaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreItems() {
        owner.loadTasks(false);
    }
}
