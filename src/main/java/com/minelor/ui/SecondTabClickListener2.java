/*
 * Switches the task pager to its second page, index 1, when the second tab label is tapped.
 */
package com.minelor.ui;

import android.view.View;

class SecondTabClickListener2 implements View.OnClickListener {
    final TaskPagerFragment fragment;

    SecondTabClickListener2(TaskPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(1);
    }
}
