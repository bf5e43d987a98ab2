/*
 * Watches touches before they reach its children and reports each press and release to a
 * TouchListener. When a move drifts more than 100 pixels horizontally from the press point, it
 * takes over the gesture from its children. The press coordinates are kept in fields between
 * events, and the listener can be swapped at any time.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class LockView2 extends RelativeLayout {

	Context mContext;
	float x1 = 0, x2 = 0;
	float y1 = 0, y2 = 0;
	/**
	 * A no-op default, so touch handling can call the listener before any caller sets one.
	 */
	TouchListener onDownListener = new TouchListener() {

		@Override
		public void onUp(float x, float y) {

		}

		@Override
		public void onDown(float x, float y) {

		}
	};

	public TouchListener getOnDownListener() {
		return onDownListener;
	}

	public void setOnDownListener(TouchListener onDownListener) {
		this.onDownListener = onDownListener;
	}

	public LockView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LockView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LockView2(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		super.onInterceptTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:			
			x1 = event.getX();
			y1 = event.getY();
			onDownListener.onDown(x1, y1);
			break;
		case MotionEvent.ACTION_UP:
			// Passes the stored press coordinates, not where the finger was lifted.
			onDownListener.onUp(x1, y1);
			break;
		case MotionEvent.ACTION_MOVE:

			x2 = event.getX();
			y2 = event.getY();
			// Only horizontal distance counts: a press at x=50 moved to x=160 gives 110 > 100 and
			// intercepts, while a purely vertical drag never does.
			if (Math.abs(x2 - x1) > 100) {
				return true;
			}
			break;

		}
		return false;
	}

	public interface TouchListener {
		void onDown(float x, float y);

		void onUp(float x, float y);
	}
}
