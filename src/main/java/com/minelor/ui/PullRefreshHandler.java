/*
 * Pull-to-refresh handler for TaskListFragment that reloads the task list from its first page.
 * Pulling is allowed only when PtrDefaultHandler finds the content scrolled to its top.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final TaskListFragment owner;

    PullRefreshHandler(TaskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.loadTasks(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
