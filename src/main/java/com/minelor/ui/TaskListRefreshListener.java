/*
 * Connects pull-to-refresh on the task list to TaskFragment.loadTasks(true). A pull is allowed
 * only when the library's default check finds the content can be pulled down, that is, scrolled to
 * its top.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

class TaskListRefreshListener implements in.srain.cube.views.ptr.PtrHandler {
    final TaskFragment host;

    TaskListRefreshListener(TaskFragment host) {
        this.host = host;
    }

    public void onRefreshBegin(PtrFrameLayout layout) {
        this.host.loadTasks(true);
    }

    public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(layout, content, header);
    }
}
