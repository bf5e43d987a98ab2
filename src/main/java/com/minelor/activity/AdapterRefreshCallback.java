/*
 * Boolean callback that redraws the given adapter's rows through notifyDataSetChanged only when
 * the result is true. A false result leaves the list as it is.
 */
package com.minelor.activity;

import android.widget.BaseAdapter;

import com.minelor.util.BooleanCallback;

class AdapterRefreshCallback implements BooleanCallback {

    final IconPickClickListener parent;
    final BaseAdapter adapter;

    AdapterRefreshCallback(IconPickClickListener parent, BaseAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void onResult(boolean result) {
        if (result)
            adapter.notifyDataSetChanged();
    }
}
