/*
 * Deletes one location from a WeatherAdapter on click, first recording its id in the adapter's
 * removedIds, then removing the entry and invalidating the adapter's data.
 */
package com.minelor.adapter;

import android.view.View;

import com.minelor.sql.Location;

class DeleteClickListener2 implements View.OnClickListener {
    final WeatherAdapter adapter;
    final int position;

    DeleteClickListener2(WeatherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removedIds.add(adapter.locations.get(position).getLocationId());
        adapter.locations.remove(position);
        adapter.notifyDataSetInvalidated();
    }
}
