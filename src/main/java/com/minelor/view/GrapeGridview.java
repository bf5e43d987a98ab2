/*
 * A PagingGridView that measures to the full height of all its rows instead of scrolling, by
 * offering a huge AT_MOST height, shifted right by two to fit a MeasureSpec's size bits.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovik.gridview.PagingGridView;

// 不滚动的分页网格：高度撑开显示全部条目，可嵌在 ScrollView 里
public class GrapeGridview extends PagingGridView {

	public GrapeGridview(Context context) {
		super(context);
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
