/*
 * Removes a clicked navigation in three steps: it deletes the matching database row, refreshes the
 * fragment for its type, then explodes the clicked view. The grid item itself is removed only by
 * ExplosionEndCallback when the animation ends.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.minelor.app.TTHApplication;
import com.minelor.sql.LockNavigation;

/**
 * 从导航中删除
 *
 */
class NavItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NavAddActivity activity;

    NavItemClickListener(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

        // Clearing isReady makes taps during the explosion do nothing until ExplosionEndCallback
        // sets it again. The position therefore stays valid, because no item is removed before the
        // animation finishes.
        if (activity.isReady) {
            activity.isReady = false;
            try {
                // The row is matched on both label and content. If no row matches, nothing is
                // deleted, but the refresh and the animation still run.
                LockNavigation existsNavigation = TTHApplication.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(LockNavigation
                        .class).where("lable", "=", activity.dragAdapter.getNavigation(position).getLable()).and("content", "=", activity.dragAdapter.getNavigation
                        (position).getContent()));
                if (existsNavigation != null) {
                    TTHApplication.dbUtils.delete(existsNavigation);
                }
            } catch (com.lidroid.xutils.exception.DbException e) {
                e.printStackTrace();
            }
            // Type 0 refreshes the first fragment and type 1 the second; any other type refreshes
            // neither.
            switch (activity.dragAdapter.getNavigation(position).getType()) {
                case 0:
                    activity.fragmentOne.refresh();
                    break;
                case 1:
                    activity.fragmentTwo.refresh();
                    break;
            }
            activity.explosionField.explode(view, new ExplosionEndCallback(this, position));
        }
    }
}
