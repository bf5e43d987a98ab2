/*
 * Draws ten placeholder slots, each showing a dotted frame and the label "尚未添加". Slots whose index
 * is below the drag adapter's count are hidden, so the visible slots show how many of the ten
 * entries are still free.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.huaping.R;

class NavAddGridAdapter extends BaseAdapter {

    final NavAddActivity activity;

    NavAddGridAdapter(NavAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public int getCount() {
        // Fixed at 10 to match the ten-entry cap that the add listeners enforce.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so a hidden slot's
        // visibility never carries over to another slot.
        View view = LayoutInflater.from(activity).inflate(R.layout.navigation_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);
        TextView textView = (TextView) view.findViewById(R.id.item_lable);
        // For example, with 3 navigations added, slots 0–2 are hidden and slots 3–9 stay visible.
        if (position < activity.dragAdapter.getCount()) {
            view.setVisibility(View.INVISIBLE);
        }
        imageView.setImageResource(R.drawable.dotted_frame);
        textView.setText("尚未添加");
        return view;
    }
}
