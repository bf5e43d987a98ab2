/*
 * Shows regions by city name, highlighting those whose id is in the activity's locationIds.
 */
package com.minelor.activity;

import android.content.Context;

import com.minelor.adapter.BaseListAdapter;
import com.minelor.adapter.ViewHolder;
import com.minelor.huaping.R;
import com.minelor.model.Region;

import java.util.List;

class LocationCityAdapter extends BaseListAdapter<Region> {
	
	private final LocationManagerActivity activity;

	LocationCityAdapter(LocationManagerActivity activity, final Context context, final List<Region> list, final int layoutId) {
		super(context, list, layoutId);
		this.activity = activity;
	}
	
	@Override
	public void convert(final ViewHolder holder, final Region item, final int position) {
		holder.setText2(R.id.itemContent, item.getCity());
		// Both branches set a background, so a row view that gets reused can't keep a stale red
		// highlight.
		if(activity.locationIds.contains(item.getId())) {
			holder.setBackgroundRes(R.id.itemContent, R.drawable.task_red_btn);
		} else {
			holder.setBackgroundRes(R.id.itemContent, R.color.home_bg);
		}
	}
}
