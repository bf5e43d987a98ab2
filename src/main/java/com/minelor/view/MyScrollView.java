/*
 * Reports the vertical scroll offset to a ScrollListener on every touch event and keeps reporting
 * after the finger lifts. A Handler polls getScrollY every 20 ms until two readings match, which
 * keeps following the motion that continues after release.
 */
package com.minelor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	ScrollListener onScrollListener;
	int lastScrollY;

	public MyScrollView(Context context) {
		super(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setOnScrollListener(ScrollListener l){
		this.onScrollListener = l;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		
		if (onScrollListener != null) {
			// lastScrollY is shared with the handler, which compares against it to tell when
			// scrolling has stopped.
			lastScrollY = this.getScrollY();
			onScrollListener.onScrolled(lastScrollY);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Starts the polling loop 20 ms after release.
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;
		default:
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * Created with no Looper argument, so it posts to the thread that constructs the view.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (onScrollListener == null) {
				return;
			}
			int scrollY = getScrollY();
			// The handler reposts itself while the offset keeps changing; the call after the loop
			// reports the settled value once more.
			if (scrollY != lastScrollY) {
				lastScrollY = scrollY;
				sendMessageDelayed(obtainMessage(), 20);
			}
			onScrollListener.onScrolled(scrollY);
		};
	};

	public interface ScrollListener {

		void onScrolled(int scrollY);

	}
}
