/*
 * List adapter for HotUrlFragment that reads rows directly from the fragment's shared items list.
 * It marks each ad as added or addable by checking its URL against the fragment's addedUrls. Row
 * views are recycled through a ViewHolder kept in the view's tag, so getView inflates a layout
 * only when no reusable view is passed in.
 */
package com.minelor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;

class HotUrlAdapter extends BaseAdapter {
    final HotUrlFragment fragment;

    HotUrlAdapter(HotUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids do not stay stable across refreshes that clear
        // and refill items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotUrlFragment.ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and cached in the holder.
        if (convertView == null) {
            holder = fragment.new ViewHolder();
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.hot_url_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.infoText = (TextView) convertView.findViewById(R.id.info);
            holder.addButton = (TextView) convertView.findViewById(R.id.add);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (HotUrlFragment.ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(fragment.items.get(position).getAdName());
        holder.infoText.setText(fragment.items.get(position).getAdInfo());
        ImageLoader.getInstance().displayImage(fragment.items.get(position).getIcon(), holder.iconImage);
        // A row whose ad URL appears among the stored type-1 navigation contents gets a disabled
        // button in the added style.
        if (fragment.addedUrls.contains(fragment.items.get(position).getAdUrl())) {
            holder.addButton.setEnabled(false);
            holder.addButton.setText("已添加");
            holder.addButton.setBackgroundResource(R.drawable.nav_added_border);
            holder.addButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.home_text));
        } else {
            // Recycled rows may come from an added row, so every button property is reset here,
            // including re-enabling it.
            holder.addButton.setEnabled(true);
            holder.addButton.setText("添加");
            holder.addButton.setBackgroundResource(R.drawable.nav_add_border);
            holder.addButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.task_red));
            // A new listener is made on each bind so it captures this row's current position
            // rather than the position the view was first used for.
            holder.addButton.setOnClickListener(new AddNavigationClickListener(this, position));
        }
        return convertView;
    }
}
