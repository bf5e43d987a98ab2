// Stand-in for android-wheel (bare package widget): a wheel holding an adapter's items and the current
// item; dragging up or down steps through the items, and the listeners hear (oldValue, newValue) on each
// change. It draws the current item with its neighbours.
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    NumericWheelAdapter adapter;
    int currentItem;
    float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener l : listeners) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One item per drag of two text heights, with no fling or animated scroll, unlike
        // android-wheel.
        float step = paint.getTextSize() * 2;
        if (event.getAction() == MotionEvent.ACTION_DOWN) lastY = event.getY();
        else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(lastY - event.getY()) >= step) {
            setCurrentItem(currentItem + (lastY > event.getY() ? 1 : -1));
            lastY = event.getY();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float step = paint.getTextSize() * 2, y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = -1; i <= 1; i++) {
            if (currentItem + i < 0 || currentItem + i >= adapter.getItemCount()) continue;
            paint.setAlpha(i == 0 ? 255 : 96);
            canvas.drawText(adapter.getItem(currentItem + i), getWidth() / 2f, y + i * step, paint);
        }
    }
}
