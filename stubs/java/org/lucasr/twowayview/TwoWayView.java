// Stand-in for TwoWayView (lucasr, the AdapterView-based one): shows every item of its adapter in one
// row (HORIZONTAL) or column (VERTICAL), scrolled by dragging, rebuilt when the adapter's data change.
package org.lucasr.twowayview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class TwoWayView extends AdapterView<ListAdapter> {
    public enum Orientation { HORIZONTAL, VERTICAL }

    final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() { populate(); }
        public void onInvalidated() { populate(); }
    };
    ListAdapter adapter;
    Orientation orientation = Orientation.VERTICAL;
    float last;
    int extent;

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public Orientation getOrientation() {
        return orientation;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        populate();
    }

    void populate() {
        removeAllViewsInLayout();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every item gets a new view because convertView is always null, while TwoWayView
            // recycles views and creates only those on screen.
            View v = adapter.getView(i, null, this);
            addViewInLayout(v, i, v.getLayoutParams() != null ? v.getLayoutParams() : generateDefaultLayoutParams(), true);
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean h = orientation == Orientation.HORIZONTAL;
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++)
            measureChild(getChildAt(i), h ? free : widthMeasureSpec, h ? heightMeasureSpec : free);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean h = orientation == Orientation.HORIZONTAL;
        int pos = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = h ? c.getMeasuredWidth() : r - l, ht = h ? b - t : c.getMeasuredHeight();
            c.layout(h ? pos : 0, h ? 0 : pos, (h ? pos : 0) + w, (h ? 0 : pos) + ht);
            pos += h ? w : ht;
        }
        extent = Math.max(0, pos - (h ? r - l : b - t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean h = orientation == Orientation.HORIZONTAL;
        float now = h ? event.getX() : event.getY();
        // Only dragging scrolls here; TwoWayView also flings after the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int to = Math.max(0, Math.min(extent, (h ? getScrollX() : getScrollY()) + (int) (last - now)));
            scrollTo(h ? to : 0, h ? 0 : to);
        }
        last = now;
        return true;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * This stub keeps no selection: setSelection is ignored and getSelectedView always gives null,
     * unlike TwoWayView, which tracks the selected position.
     */
    @Override
    public void setSelection(int position) {
    }
}
