/*
 * On tap, asks the account activity to make the item at the captured position its default icon by
 * id, then closes the icon dialog.
 */
package com.minelor.activity;

import android.view.View;

class IconItemClickListener implements View.OnClickListener {

    final IconGridAdapter adapter;
    final int position;

    IconItemClickListener(IconGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.parent.activity.setDefaultIcon(adapter.parent.activity.items.get(position).getId());
        adapter.dialog.cancel();
    }
}
