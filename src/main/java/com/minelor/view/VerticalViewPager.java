/*
 * A ViewPager that pages vertically: each touch event's X and Y are swapped, scaled to the view's
 * size, before the horizontal paging logic sees it. A wrapping page transformer moves each page
 * from its horizontal slot into a vertical one.
 */
package com.minelor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// 竖向翻页的 ViewPager：触摸坐标对调，页面按竖向摆放后再交给调用者的 PageTransformer
public class VerticalViewPager extends ViewPager {

	private PageTransformer transformer;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		// Installs the wrapping transformer even when the caller sets none.
		setPageTransformer(false, null);
	}

	@Override
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
		transformer = pageTransformer;
		super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Cancels ViewPager's horizontal offset, runs the caller's transformer, then adds
				// one page height per position to whatever Y translation it set.
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(0);
				if (transformer != null) {
					transformer.transformPage(page, position);
				}
				page.setTranslationY(page.getTranslationY() + page.getHeight() * position);
			}
		});
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth(), height = getHeight();
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Swaps back so the event again has its real coordinates after interception is decided.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
