/*
 * List adapter for HotAppFragment's ListView that reads the fragment's apps list for its count and
 * items. It binds each row to an app's name, its icon, and an add button whose state depends on
 * whether the app's package is in addedPackages. Rows use the view-holder pattern: a row view is
 * inflated once and its tagged holder is reused on rebinds.
 */
package com.minelor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.huaping.R;

class HotAppAdapter extends BaseAdapter {
    final HotAppFragment fragment;

    HotAppAdapter(final HotAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.apps.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift whenever the apps list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotAppFragment.HotAppHolder holder =  null;
        if (view == null) {
            // HotAppHolder is an inner class, so constructing it needs the enclosing fragment
            // instance.
            holder = fragment.new HotAppHolder();
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hot_app_item, null);
            holder.name = (TextView) view.findViewById(R.id.text);
            holder.info = (TextView) view.findViewById(R.id.info);
            holder.addButton = (TextView) view.findViewById(R.id.add);
            holder.icon = (ImageView) view.findViewById(R.id.icon);

            view.setTag(holder);
        } else {
            holder = (HotAppFragment.HotAppHolder) view.getTag();
        }
        // Every row bind clears the fragment's needsRefresh flag.
        fragment.needsRefresh = false;

            holder.name.setText(fragment.apps.get(i).getAppName());
            holder.icon.setImageDrawable(fragment.apps.get(i).getIcon());
            if(fragment.addedPackages.contains(fragment.apps.get(i).getPackageName())){
                // An added package gets a disabled button with the added label and border. A
                // disabled view does not fire clicks, so any listener left from an earlier bind
                // stays inert.
                holder.addButton.setEnabled(false);
                holder.addButton.setText("已添加");
                holder.addButton.setBackgroundResource(R.drawable.nav_added_border);
                holder.addButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.home_text));
            }else{
                holder.addButton.setEnabled(true);
                holder.addButton.setText("添加");
                holder.addButton.setBackgroundResource(R.drawable.nav_add_border);
                holder.addButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.task_red));
                // The listener captures position i, so a recycled row gets a fresh listener for
                // the app it now shows.
                holder.addButton.setOnClickListener(new HotAppAddClickListener(this, i));
            }

        return view;
    }
}
