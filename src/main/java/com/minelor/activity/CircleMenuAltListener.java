/*
 * Selection listener for a circular menu. Position -1 toggles LockActivity2's right panel, and any
 * other position is passed to openNavigationItem.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.view.CircleLayout;

class CircleMenuAltListener implements CircleLayout.OnItemSelectedListener {
    final LockActivity2 activity;

    CircleMenuAltListener(final LockActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final View view, final int position, final String string) {
        if (position == -1) {
            this.activity.toggleRightPanel();
        } else {
            this.activity.openNavigationItem(position);
        }
    }

}
