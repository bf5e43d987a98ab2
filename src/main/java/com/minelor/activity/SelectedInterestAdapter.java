/*
 * Supplies one text row per entry in the activity's nowItems, reading that list each time so a
 * notifyDataSetChanged call shows its current contents.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelor.huaping.R;

class SelectedInterestAdapter extends BaseAdapter {
	private final InterestActivity activity;

	SelectedInterestAdapter(InterestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.nowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.nowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever items before it move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InterestActivity.InterestHolder holder = null;
		// A recycled row already carries its holder as a tag, so inflation and view lookup happen
		// only for new rows.
		if (convertView == null) {
			holder = activity.new InterestHolder();
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
					R.layout.interest_item, null);
			holder.label = (TextView) convertView.findViewById(R.id.interest);
			convertView.setTag(holder);
		} else {
			holder = (InterestActivity.InterestHolder) convertView.getTag();
		}
		holder.label.setText(activity.nowItems.get(position).getName());
		return convertView;
	}

}
