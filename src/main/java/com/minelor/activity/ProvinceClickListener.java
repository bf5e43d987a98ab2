/*
 * Records the tapped province as currentProvince, moves the picker to level 1 and calls loadData.
 * position is the row index bound by CityAdapter.
 */
package com.minelor.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ProvinceClickListener implements OnClickListener {
    final CityAdapter adapter;
    final int position;

    ProvinceClickListener(CityAdapter cityAdapter, int i) {
        adapter = cityAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.currentProvince = adapter.activity.provinces.get(position);
        adapter.activity.level = 1;
        adapter.activity.loadData();
    }
}
