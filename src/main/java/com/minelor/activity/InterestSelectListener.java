/*
 * Handles taps on the full interest list by moving that item to the end of the selected list.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.AdapterView;

class InterestSelectListener implements AdapterView.OnItemClickListener {
	private final InterestActivity activity;

	InterestSelectListener(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.nowItems.add(activity.allItems
				.remove(position));
		// Both adapters are notified because both lists changed size.
		activity.nowAdapter.notifyDataSetChanged();
		activity.allAdapter.notifyDataSetChanged();
	}

}
