/*
 * Advances YinDaoActivity through its layoutIds pages, closing the screen on the last index.
 * Otherwise it shows the next layout and calls bindNextButton, because setContentView creates new
 * views that have no listener yet.
 */
package com.minelor.activity;

import android.view.View;

class CourseNextListener implements View.OnClickListener {
    final YinDaoActivity activity;

    CourseNextListener(YinDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.index == activity.layoutIds.length - 1) {
            activity.finish();
        } else {
            activity.index = activity.index + 1;
            activity.setContentView(activity.layoutIds[activity.index]);
            activity.bindNextButton();
        }
    }
}
