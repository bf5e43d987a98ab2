/*
 * Plain RelativeLayout with the code and XML constructors; it adds no behaviour of its own.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// 快速导航的圆形底座，图标居中放在里面（见 LockActivity2.loadCircleItems）
public class CircleImageView extends RelativeLayout {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
