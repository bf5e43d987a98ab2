/*
 * Adds any chosen navigation to the drag adapter unless it already holds 10 entries, then
 * refreshes the placeholder grid. Unlike the type-zero listener, it does no duplicate check and
 * refreshes no fragment.
 */
package com.minelor.activity;

import com.minelor.callback.NavigationCallback;
import com.minelor.sql.LockNavigation;
import com.minelor.util.ToastUtil;

class NavAddAnyListener implements NavigationCallback {
    final NavAddActivity activity;

    NavAddAnyListener(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onNavigate(LockNavigation navigation) {
        if (activity.dragAdapter.getCount() >= 10) {
            ToastUtil.show(activity.getApplicationContext(), "最多添加10个哦！");
        } else {
            activity.dragAdapter.addNavigation(navigation);
            activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
