/*
 * Adds a chosen navigation only if fewer than 10 are held and no type-0 entry with equal content
 * is already present. After adding, it refreshes the placeholder grid and the first fragment;
 * otherwise it shows a toast for the cap or for the duplicate.
 */
package com.minelor.activity;

import com.minelor.callback.NavigationCallback;
import com.minelor.sql.LockNavigation;
import com.minelor.util.ToastUtil;

class NavAddTypeZeroListener implements NavigationCallback {
    final NavAddActivity activity;

    NavAddTypeZeroListener(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onNavigate(LockNavigation navigation) {
        if (activity.dragAdapter.getCount() >= 10) {
            ToastUtil.show(activity.getApplicationContext(), "最多添加10个哦！");
        } else {
            boolean available = true;
            for (LockNavigation hasAdded : activity.dragAdapter.getNavigations()) {
                // Only existing type-0 entries are compared, and only by content; the incoming
                // navigation's own type is not checked.
                if (hasAdded.getType() == 0 && hasAdded.getContent().equals(navigation.getContent())) {
                    available = false;
                }
            }
            if (available) {
                activity.dragAdapter.addNavigation(navigation);
                // 刷新添加菜单的显示
                activity.gridAdapter.notifyDataSetChanged();
                activity.fragmentOne.refresh();
            } else {
                ToastUtil.show(activity.getApplicationContext(), "已添加过");
            }
        }
    }
}
