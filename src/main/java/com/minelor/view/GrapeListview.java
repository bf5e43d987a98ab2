/*
 * A PagingListView that takes the full height of all its items instead of scrolling, by measuring
 * against a huge AT_MOST height shifted right by two so it fits a MeasureSpec's size bits.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovik.listview.PagingListView;

// 不滚动的分页列表：高度撑开显示全部条目，可嵌在 ScrollView 或列表条目里
public class GrapeListview extends PagingListView {

	public GrapeListview(Context context) {
		super(context);
	}

	public GrapeListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
