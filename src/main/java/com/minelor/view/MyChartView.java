/*
 * Draws a two-line chart of daily high and low temperatures from the list given to setData, with
 * each point marked by a dot and a value label. onDraw gives each item an equal-width horizontal
 * slot and maps both series onto one shared vertical scale. getMaxTempPoints and getMinTempPoints
 * turn values into points, drawLine joins them, and drawText writes the labels. setData and
 * setItems only store the list, so a redraw has to be requested separately, and nothing is drawn
 * while the list is null.
 */
package com.minelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.minelor.model.TempRange;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MyChartView extends View {

	private Context context;
	private List<TempRange> items;

	private String yFormat = "0.#";
	private String unit;

	public MyChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MyChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyChartView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void setData(List<TempRange> items,String unit) {
		this.items = items;
		this.unit = unit;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
		if (null != items) {
			int h = this.getHeight();
			int w = this.getWidth();

			int heightX = dip2px(context, 8);
			int buttomPadding = dip2px(context, 10);
			// The vertical drawing span is the view height minus the bottom padding and two 8 dp
			// margins.
			int dis = h - buttomPadding - heightX * 2;

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.parseColor("#7fffffff"));
			paint.setStrokeWidth(4);
			paint.setStyle(Style.STROKE);

			ArrayList<Integer> widths = new ArrayList<Integer>();

			paint.setColor(Color.GRAY);

			// 每个数据点的横坐标
			for (int j = 0; j < items.size(); j++) {
				int Padding = w / items.size();
 
				widths.add(Padding * j + Padding / 2);
			}

			// 找到最大值和最小值
			float MAX = -Float.MAX_VALUE;
			float MIN = Float.MAX_VALUE;

			// For an empty list these loops do nothing, the point arrays come out empty, and
			// nothing is drawn.
			for (int j = 0; j < items.size(); j++) {
				float tempMax = items.get(j).getTempMax();
				float tempMin = items.get(j).getTempMin();
				if (tempMax > MAX) {
					MAX = tempMax;
				}
				if (tempMin < MIN) {
					MIN = tempMin;
				}
			}

			// One sixth of the range is added above and below the data; a high of 30 and a low of
			// 18 give a padding of 2 and a scale from 16 to 32, and equal values fall back to a
			// padding of 1 so the later division never divides by zero.
			float topAndBottomPadding = (MAX - MIN) / 6;
			if (topAndBottomPadding == 0) {
				topAndBottomPadding = 6 / 6f;
			}

			Point[] p1 = getMaxTempPoints(widths, MAX + topAndBottomPadding,
					MIN - topAndBottomPadding, dis, buttomPadding);

			Point[] p2 = getMinTempPoints(widths, MAX + topAndBottomPadding,
					MIN - topAndBottomPadding, dis, buttomPadding);

			paint.setColor(Color.parseColor("#DEB702"));
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(4);
			drawLine(p1, canvas, paint);

			paint.setColor(Color.parseColor("#DEB702"));
			paint.setStyle(Style.FILL);

			DecimalFormat decimal = new DecimalFormat(yFormat);
			for (int i = 0; i < p1.length; i++) {
				canvas.drawCircle(p1[i].x, p1[i].y, 8, paint);
				// High labels sit 4 dp above their dots, and low labels further on sit 16 dp below
				// theirs, so the two series' labels do not overlap.
				drawText(decimal.format(items.get(i).getTempMax()), p1[i].x,
						p1[i].y - dip2px(context, 4), canvas);
			}

			paint.setColor(Color.parseColor("#00FFFF"));
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(4);
			drawLine(p2, canvas, paint);

			paint.setColor(Color.parseColor("#00FFFF"));
			paint.setStyle(Style.FILL);

			for (int i = 0; i < p2.length; i++) {
				canvas.drawCircle(p2[i].x, p2[i].y, 8, paint);
				drawText(decimal.format(items.get(i).getTempMin()), p2[i].x,
						p2[i].y + dip2px(context, 16), canvas);
			}
		}
	}
 
	/**
	 * Maps each high linearly from B to A onto pixel rows y + h down to y; with A 32, B 16, h 200,
	 * y 20 and a value of 30, the row is 20 + 200 - 175 = 45.
	 */
	private Point[] getMaxTempPoints(ArrayList<Integer> widths, float A, float B,
			int h, int y) {

		Point[] p = new Point[items.size()];
		for (int i = 0; i < items.size(); i++) {
			int i_y = y
					+ h
					- (int) ((items.get(i).getTempMax() - B) / (A - B) * h);

			p[i] = new Point(widths.get(i), i_y);
		}
		return p;
	}

	/**
	 * Uses the same mapping as getMaxTempPoints, applied to each item's low value.
	 */
	private Point[] getMinTempPoints(ArrayList<Integer> widths, float A, float B,
			int h, int y) {
		Point[] p = new Point[items.size()];
		for (int i = 0; i < items.size(); i++) {
			int i_y = y
					+ h
					- (int) ((items.get(i).getTempMin() - B) / (A - B) * h);

			p[i] = new Point(widths.get(i), i_y);
		}
		return p;
	}

	/**
	 * Joins consecutive points with straight segments; fewer than two points draws no segment.
	 */
	private void drawLine(Point[] p, Canvas canvas, Paint paint) {
		Point pointS = new Point();
		Point pointT = new Point();
		for (int i = 0; i < p.length - 1; i++) {

			pointS = p[i];
			pointT = p[i + 1];
			canvas.drawLine(pointS.x, pointS.y, pointT.x, pointT.y, paint);

		}
	}

	/**
	 * Draws white 14 sp text centered on x with y as its baseline, using a new Paint on each call.
	 */
	private void drawText(String text, int x, int y, Canvas canvas) {
		Paint paint = new Paint();
		paint.setAlpha(255);
		paint.setTextSize(sp2px(context, 14));
		paint.setTextAlign(Align.CENTER);

		paint.setColor(Color.WHITE);
		canvas.drawText(text, x, y, paint);
	}

	public List<TempRange> getItems() {
		return items;
	}

	public void setItems(ArrayList<TempRange> items) {
		this.items = items;
	}

	public String getyFormat() {
		return yFormat;
	}

	public void setyFormat(String yFormat) {
		this.yFormat = yFormat;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel; at a scaled density of 2.0, 14 sp
	 * becomes 28 px.
	 */
	public int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * At a density of 2.0, 8 dp gives 16.5, which truncates to 16 px.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
