/*
 * Switches the task pager to its first page, index 0, when the first tab label is tapped.
 */
package com.minelor.ui;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {
    final TaskPagerFragment fragment;

    FirstTabClickListener2(TaskPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(0);
    }
}
