/*
 * A progress bar drawn as a grey pill with an orange gradient fill whose width is the current/max
 * share of the view's width; each setter stores its value and redraws.
 */
package com.minelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

// 圆角进度条：灰色底，渐变色按 当前/最大 填充
public class SpringProgressView extends View {
	private float maxCount = 100;
	private float currentCount;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpringProgressView(Context context) {
		super(context);
	}

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		// Clamped against the max in force at the time of the call; a negative value passes
		// through and draws no fill.
		this.currentCount = Math.min(currentCount, maxCount);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A corner radius of half the height makes both ends fully round.
		float round = getHeight() / 2f;
		paint.setShader(null);
		paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), round, round, paint);
		// With max 100, current 40 and a 300-pixel view, the fill is 120 pixels; a max of zero or
		// less gives no fill.
		float width = maxCount > 0 ? getWidth() * currentCount / maxCount : 0;
		if (width > 0) {
			// The gradient spans only the filled width, so its whole colour range shows at any
			// progress.
			paint.setShader(new LinearGradient(0, 0, width, 0, Color.rgb(0xff, 0xc1, 0x07), Color.rgb(0xff, 0x57, 0x22), Shader.TileMode.CLAMP));
			canvas.drawRoundRect(new RectF(0, 0, width, getHeight()), round, round, paint);
		}
	}
}
