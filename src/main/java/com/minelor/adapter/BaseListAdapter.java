/*
 * Abstract list adapter in which every row comes from one layout resource: getView obtains a
 * ViewHolder through ViewHolder.get, lets the subclass fill it in convert with that row's item,
 * and returns the holder's view. Count and items are read straight from the supplied list, so
 * changes to it show after notifyDataSetChanged.
 */
package com.minelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items;
    protected final int layoutResId;
    
    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change whenever items shift.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutResId, position);
    }

    /**
     * Subclasses fill the holder's views from item here; it runs on every getView, including for
     * recycled rows.
     */
    public abstract void convert(ViewHolder holder, T item, int position);
}
