/*
 * On each click, switches the pager to the page index fixed at construction; NavPageChangeListener
 * then reacts to the new selection.
 */
package com.minelor.activity;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {

    final NavAddActivity activity;
    final int position;

    PagerTabClickListener(NavAddActivity owner, int position) {
        this.activity = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(position);
    }

}
