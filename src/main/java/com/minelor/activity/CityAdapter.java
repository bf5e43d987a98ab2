/*
 * List adapter for CityActivity's three-step region picker. The activity's level field picks the
 * list: 0 for provinces, 1 for cities, 2 for districts. Every method switches on it, so the
 * adapter holds no data of its own. Each row's text gets a click listener for the current level,
 * which records the choice on the activity and moves the level on or returns the result.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelor.activity.CityActivity.ViewHolder;
import com.minelor.huaping.R;

class CityAdapter extends BaseAdapter {
    final CityActivity activity;

    CityAdapter(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        switch (activity.level) {
            case 0:
                return activity.provinces.size();
            case 1:
                return activity.cities.size();
            case 2:
                return activity.districts.size();
        }
        // Any level outside 0 to 2 gives an empty list.
        return 0;
    }

    @Override
    public Object getItem(int position) {

        switch (activity.level) {
            case 0:
                return activity.provinces.get(position);
            case 1:
                return activity.cities.get(position);
            case 2:
                return activity.districts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change meaning when the level changes.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled. A row is inflated and its TextView cached in a ViewHolder only when
        // no old view is passed in.
        if (v == null) {
            holder = activity.new ViewHolder();
            v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.city_item, null);
            holder.titleView = (TextView) v.findViewById(R.id.text);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        switch (activity.level) {
            case 0:
                holder.titleView.setText(activity.provinces.get(position).getProvinceName() + activity.provinces.get(position).getProvinceType());
                // A new listener bound to this position is set on every bind, replacing the one
                // from the row's previous use.
                holder.titleView.setOnClickListener(new ProvinceClickListener(this, position));
                break;

            case 1:
                holder.titleView.setText(activity.cities.get(position).getCityName() + activity.cities.get(position).getCityType());
                holder.titleView.setOnClickListener(new CityClickListener(this, position));
                break;
            case 2:
                holder.titleView.setText(activity.districts.get(position)
                        .getDistrictName() + activity.districts.get(position).getDistrictType());
                holder.titleView.setOnClickListener(new DistrictClickListener(this, position));

                break;
        }

        return v;
    }
}
