/*
 * Finishes the region picker: stores the tapped district, then returns currentProvince,
 * currentCity and currentDistrict as extras 'city1' to 'city3' with result code 1. Province and
 * city were set by earlier taps at levels 0 and 1.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DistrictClickListener implements OnClickListener {
    final CityAdapter adapter;
    final int position;

    DistrictClickListener(CityAdapter cityAdapter, int position) {
        adapter = cityAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.currentDistrict = adapter.activity.districts
                .get(position);
        Intent intent = new Intent();
        intent.putExtra("city1", adapter.activity.currentProvince);
        intent.putExtra("city2", adapter.activity.currentCity);
        intent.putExtra("city3", adapter.activity.currentDistrict);
        adapter.activity.setResult(1, intent);
        adapter.activity.finish();
    }
}
