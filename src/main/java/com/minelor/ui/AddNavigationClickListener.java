/*
 * Click handler for a hot-list row's add button. It builds a type-1 LockNavigation from the name,
 * icon and URL of the Ad at its captured position and passes it to the fragment's
 * navigationListener.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.sql.LockNavigation;

class AddNavigationClickListener implements View.OnClickListener {
    final HotUrlAdapter adapter;
    final int position;

    AddNavigationClickListener(HotUrlAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.navigationListener.onNavigate(new LockNavigation(adapter.fragment.items.get(position)
                .getAdName(), adapter.fragment.items.get(position).getIcon(), 1, adapter.fragment.items.get(position).getAdUrl()));
    }
}
