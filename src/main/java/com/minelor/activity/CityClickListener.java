/*
 * Records the tapped city as currentCity, moves the picker to level 2 and calls loadData. position
 * is the row index bound by CityAdapter.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CityClickListener implements OnClickListener {
    final CityAdapter adapter;
    final int position;

    CityClickListener(CityAdapter cityAdapter, int position) {
        adapter = cityAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.currentCity = adapter.activity.cities.get(position);
        adapter.activity.level = 2;
        adapter.activity.loadData();
    }
}
