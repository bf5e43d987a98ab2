package com.galvovik.gridview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

public class WrappedHeaderAdapter implements Filterable, WrapperListAdapter {
	/**
     * Default empty ArrayList for null headers
     */
    static final ArrayList<HeaderGridView.HeaderItem> EMPTY_HEADERS = new ArrayList<HeaderGridView.HeaderItem>();
    
    /**
     * Adapter to be wrapped
     */
    private final ListAdapter wrappedAdapter;
    
    /**
     * Whether or not the underlying adapter is <code>Filterable</code>
     */
    private final boolean wrappedFilterable;
    
    boolean allHeadersSelectable;
    /**
     * Extra items shown after the wrapped adapter's content.
     */
    ArrayList<HeaderGridView.HeaderItem> headers;
    
    /**
     * Constructs a new <code>WrappedHeaderAdapter</code>
     * 
     * @param footers not used
     * @param headers list of headers to supply
     * @param adapter the adapter to wrap
     */
    public WrappedHeaderAdapter(ArrayList<HeaderGridView.HeaderItem> footers, ArrayList<HeaderGridView.HeaderItem> headers,
    		ListAdapter adapter) {
        wrappedAdapter = adapter;
        wrappedFilterable = adapter instanceof Filterable;
        
        if (headers == null) {
            this.headers = EMPTY_HEADERS;
        } else {
            this.headers = headers;
        }
        
        allHeadersSelectable = checkAllSelectable(this.headers);
    }
    
    public int getHeaderCount() {
         return headers.size();
    }

    public boolean isEmpty() {
        return (wrappedAdapter == null || wrappedAdapter.isEmpty());
    }
    
    /**
     * Iterates over the supplied headers and checks to see if all of them are selectable.
     * @return <code>true</code> if all headers are selectable, <code>false</code> otherwise.
     */
    private boolean checkAllSelectable(ArrayList<HeaderGridView.HeaderItem> headers) {
        // Assume true here and shortcircuit on first false.
        if (headers != null) {
           for (HeaderGridView.HeaderItem headerItem : headers) {
                if (!headerItem.selectable) {
                    return false;
                }
            }
        }
        
        return true;
    }

    public boolean removeHeader(View v) {
        boolean result = false;
        
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).anchor == v) {
                headers.remove(i);
                allHeadersSelectable = checkAllSelectable(headers);
                result = true;
                break;
            }
        }
        
        return result;
    }

    public int getCount() {
        return (wrappedAdapter != null) ? getHeaderCount() + wrappedAdapter.getCount() : getHeaderCount();
    }

    public boolean areAllItemsEnabled() {
        return (wrappedAdapter == null) || (allHeadersSelectable && wrappedAdapter.areAllItemsEnabled());
    }

    public boolean isEnabled(int position) {
        int camt = 0;
        
        // Check if position is within the count of the content adapter
        if (wrappedAdapter != null) {
            // Check if this position falls within the bounds of original content
            camt = wrappedAdapter.getCount();
            if(position < camt) {
                return wrappedAdapter.isEnabled(position);
            }
        }
        
        HeaderGridView.HeaderItem li = headers.get(position - camt);
        return li.selectable;
    }

    public Object getItem(int position) {
        int camt = 0;

        if (wrappedAdapter != null) {
            camt = wrappedAdapter.getCount();
            if (position < camt) {
                return wrappedAdapter.getItem(position);
            }
        }
        
        return headers.get(position - camt).data;
    }

    public long getItemId(int position) {
        return (wrappedAdapter != null && position < wrappedAdapter.getCount()) ? wrappedAdapter.getItemId(position) : -1;
    }

    public boolean hasStableIds() {
        return (wrappedAdapter != null) ? wrappedAdapter.hasStableIds() : false;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int camt = 0;
        
        // Check if position is within the count of the content adapter
        if (wrappedAdapter != null) {
            // Check if this position falls within the bounds of original content
            camt = wrappedAdapter.getCount();
            if (position < camt) {
                return wrappedAdapter.getView(position, convertView, parent);
            }
        }
        
        // return the header item's view
        HeaderGridView.HeaderItem li = headers.get(position - camt);
        return li.view;
    }

    public int getItemViewType(int position) {
        return ((wrappedAdapter != null) && (position < wrappedAdapter.getCount())) ? wrappedAdapter.getItemViewType(position) : AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
    }

    public int getViewTypeCount() {
        return (wrappedAdapter != null) ? wrappedAdapter.getViewTypeCount() : 1;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        if (wrappedAdapter != null) {
            wrappedAdapter.registerDataSetObserver(observer);
        }
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterDataSetObserver(observer);
        }
    }
    
    public Filter getFilter() {
        return wrappedFilterable ? ((Filterable) wrappedAdapter).getFilter() : null;
    }

    public ListAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }
}
