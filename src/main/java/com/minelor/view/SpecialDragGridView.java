/*
 * A DragGridView that starts with the inherited canDrag flag false and lets callers switch it with
 * setCanDrag.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;

// 只在编辑模式下可拖动排序的网格
public class SpecialDragGridView extends DragGridView {

	public SpecialDragGridView(Context context) {
		this(context, null);
	}

	public SpecialDragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		canDrag = false;
	}

	public void setCanDrag(boolean canDrag) {
		this.canDrag = canDrag;
	}
}
