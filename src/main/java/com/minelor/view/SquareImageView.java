package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// 高度等于宽度的 ImageView
public class SquareImageView extends ImageView {

	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both sides, then the height is forced to the measured width,
		// so the height constraint is ignored.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
