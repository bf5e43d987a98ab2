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
        return 0;
    }

    @Override
    public Object getItem(int arg0) {

        switch (activity.level) {
            case 0:
                return activity.provinces.get(arg0);
            case 1:
                return activity.cities.get(arg0);
            case 2:
                return activity.districts.get(arg0);
        }
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View v, ViewGroup viewGroup) {
        ViewHolder holder;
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
                holder.titleView.setText(activity.provinces.get(arg0).getProvinceName() + activity.provinces.get(arg0).getProvinceType());
                holder.titleView.setOnClickListener(new ProvinceClickListener(this, arg0));
                break;

            case 1:
                holder.titleView.setText(activity.cities.get(arg0).getCityName() + activity.cities.get(arg0).getCityType());
                holder.titleView.setOnClickListener(new CityClickListener(this, arg0));
                break;
            case 2:
                holder.titleView.setText(activity.districts.get(arg0)
                        .getDistrictName() + activity.districts.get(arg0).getDistrictType());
                holder.titleView.setOnClickListener(new DistrictClickListener(this, arg0));

                break;
        }

        return v;
    }
}
