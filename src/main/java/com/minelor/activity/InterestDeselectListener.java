/*
 * Handles taps on the selected-interest list by moving that item back to the full list.
 */
package com.minelor.activity;

import android.view.View;
import android.widget.AdapterView;

class InterestDeselectListener implements AdapterView.OnItemClickListener {
	private final InterestActivity activity;

	InterestDeselectListener(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The item is appended at the end of the full list, not put back where it was; both
		// adapters then refresh.
		activity.allItems.add(activity.nowItems
				.remove(position));
		activity.nowAdapter.notifyDataSetChanged();
		activity.allAdapter.notifyDataSetChanged();
	}

}
