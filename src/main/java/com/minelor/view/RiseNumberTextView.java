/*
 * A TextView that, when start() is called, animates its text from 0 to the number given to
 * withNumber over the set duration (1000 ms unless changed).
 */
package com.minelor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

// 数字从 0 滚动增长到目标值的 TextView
public class RiseNumberTextView extends TextView {
	private double number;
	private long duration = 1000;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void withNumber(double number) {
		this.number = number;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void start() {
		// Always two decimals and at least one integer digit: 0.5 shows as "0.50".
		final DecimalFormat format = new DecimalFormat("##0.00");
		// The target goes through float, so 123456789.12 ends as "123456792.00".
		ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format.format((Float) animation.getAnimatedValue()));
			}
		});
		animator.start();
	}
}
