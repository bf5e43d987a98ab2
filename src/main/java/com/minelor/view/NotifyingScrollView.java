package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// 滚动时通知监听者的 ScrollView
public class NotifyingScrollView extends ScrollView {
	private OnScrollChangedListener onScrollChangedListener;

	public NotifyingScrollView(Context context) {
		super(context);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Holds a single listener. Setting a new one replaces the old, and null removes it.
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.onScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The scroll view's own handling finishes before the listener is told.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}
}
