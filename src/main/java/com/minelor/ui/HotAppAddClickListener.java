/*
 * Add button handler for one hot-app row. It builds a type-0 LockNavigation from the app at the
 * stored position, using its name, its icon encoded by ImageUtil and its package name. It then
 * hands that to the fragment's NavigationCallback.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.sql.LockNavigation;
import com.minelor.util.ImageUtil;

class HotAppAddClickListener implements View.OnClickListener{
    final HotAppAdapter adapter;
    final int position;

    HotAppAddClickListener(final HotAppAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.listener.onNavigate(new LockNavigation(adapter.fragment.apps.get(position).getAppName(), ImageUtil.encode(adapter.fragment.apps.get(position).getIcon()), 0, adapter.fragment.apps.get(position).getPackageName()));
    }
}
