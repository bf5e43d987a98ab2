/*
 * Supplies three task list pages. Each is a new TaskListFragment whose "type" argument equals its
 * position, so pages 0, 1 and 2 load task types 0, 1 and 2.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TaskPagerAdapter extends FragmentStatePagerAdapter {
    final TaskPagerFragment fragment;

    TaskPagerAdapter(TaskPagerFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        TaskListFragment taskListFragment = new TaskListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    public int getCount() {
        // Must stay 3 to match the three tab labels and the cases in the page-change listener.
        return 3;
    }
}
