package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.minelor.model.Task2;

/**
 * Each page is a TaskGridFragment made from the whole task list plus its page index.
 */
class TaskGridPagerAdapter extends FragmentStatePagerAdapter {
    final TaskFragment fragment;

    TaskGridPagerAdapter(TaskFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are made again from the new hot list
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        TaskGridFragment grid = new TaskGridFragment();
        Bundle bundle = new Bundle();
        // Every page receives the full list. position tells the page which one it is.
        bundle.putString("list", Task2.toJsonArrayString(fragment.taskList));
        bundle.putInt("position", position);
        grid.setArguments(bundle);
        return grid;
    }

    /**
     * Rounds up: 5 tasks give (5+1)/2 = 3 pages, 4 tasks give 2, and none give 0.
     */
    @Override
    public int getCount() {
        // two hot tasks a page
        return (fragment.taskList.size() + 1) / 2;
    }
}
