package com.galvovik.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

// GridView with header and footer rows (the served GridViewWithHeaderAndFooter); HeaderItem is the row holder WrappedHeaderAdapter reads
public class HeaderGridView extends GridViewWithHeaderAndFooter {

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class HeaderItem {
		public View view;
		public View anchor;
		public Object data;
		public boolean selectable;
	}
}
