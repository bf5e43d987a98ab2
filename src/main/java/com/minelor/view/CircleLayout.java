/*
 * Lays children out evenly around a circle centred in the view and takes every touch for itself,
 * so children never receive touch events. A GestureDetector turns taps into item callbacks by
 * hit-testing each child.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

// 把子视图均匀排在一个圆上；点中子视图回调其序号，点在空白处回调 -1
public class CircleLayout extends ViewGroup {

	private OnItemSelectedListener listener;
	private final GestureDetector detector;

	public CircleLayout(Context context) {
		this(context, null);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown is needed for the detector to go on and report
				// onSingleTapUp.
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (listener == null) return false;
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).getHitRect(rect);
					// Children are tested in index order, so where two overlap the lower index
					// wins; name is always passed as null.
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						listener.onItemSelected(getChildAt(i), i, null);
						return true;
					}
				}
				listener.onItemSelected(null, -1, null);
				return true;
			}
		});
	}

	public void setOnItemClickListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring children as UNSPECIFIED lets each one take its preferred size; this view's own
		// size still comes from the specs passed in.
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int cx = (r - l) / 2, cy = (b - t) / 2;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The radius is reduced by half the child's larger side so the child fits inside. In a
			// 400×400 view with 80×80 children, the radius is 160 and child 0, at angle −π/2, is
			// centred at (200, 40).
			int radius = Math.max(0, Math.min(cx, cy) - Math.max(w, h) / 2);
			double angle = 2 * Math.PI * i / count - Math.PI / 2;
			int x = cx + (int) (radius * Math.cos(angle)), y = cy + (int) (radius * Math.sin(angle));
			child.layout(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	public interface OnItemSelectedListener {
		void onItemSelected(View view, int position, String name);
	}
}
