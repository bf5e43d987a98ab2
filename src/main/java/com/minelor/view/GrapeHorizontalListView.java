/*
 * A TwoWayView subclass adding only the two constructors; the one-argument form passes a null
 * attribute set.
 */
package com.minelor.view;

import android.content.Context;
import android.util.AttributeSet;

import org.lucasr.twowayview.TwoWayView;

public class GrapeHorizontalListView extends TwoWayView {

	public GrapeHorizontalListView(Context context) {
		this(context, null);
	}

	public GrapeHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
