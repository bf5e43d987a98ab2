/*
 * Abstract BaseAdapter over a mutable list of T: addItems appends and clearItems empties it, each
 * then calling notifyDataSetChanged so attached views redraw.
 */
package com.galvovik.gridview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter
{
    protected List<T> items;
    
    public ListBaseAdapter()
    {
        items = new ArrayList<T>();
    }
    
    public ListBaseAdapter(List<T> items)
    {
        // Keeps the caller's list itself, so later addItems and clearItems change that same list.
        this.items = items;
    }
    
    public void addItems(List<T> items)
    {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public void clearItems()
    {
        this.items.clear();
        notifyDataSetChanged();
    }
}
