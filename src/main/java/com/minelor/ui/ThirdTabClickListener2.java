/*
 * Switches the task pager to its third page, index 2, when the third tab label is tapped.
 */
package com.minelor.ui;

import android.view.View;

class ThirdTabClickListener2 implements View.OnClickListener {
    final TaskPagerFragment fragment;

    ThirdTabClickListener2(TaskPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pager.setCurrentItem(2);
    }
}
