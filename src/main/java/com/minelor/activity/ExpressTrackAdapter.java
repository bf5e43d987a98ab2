/*
 * Adapter for the tracking timeline. It reads the activity's items list directly and shows each
 * entry's content and time. The first row gets a distinct icon background.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.huaping.R;

class ExpressTrackAdapter extends BaseAdapter {

	final ExpressActivity activity;
	
	ExpressTrackAdapter(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// Count follows the activity's items list, which ExpressDataCallback replaces when a
		// response arrives.
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressActivity.ViewHolder holder = null;
		// A recycled row keeps its holder in the view tag, so a layout is inflated only when
		// convertView is null.
		if (convertView == null) {
			holder = activity.new ViewHolder();
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.wuliu_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.context);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.icon = (ImageView) convertView.findViewById(R.id.wuliu_left);
			convertView.setTag(holder);
		} else {
			holder = (ExpressActivity.ViewHolder) convertView.getTag();
		}
		// Both branches set the background, or a view recycled from row 0 would carry the top icon
		// to another position.
		if (position == 0) {
			holder.icon.setBackgroundResource(R.mipmap.wuliu_top);
		} else {
			holder.icon.setBackgroundResource(R.mipmap.wuliu_normal);
		}
		holder.text.setText(activity.items.get(position).getContent());
		holder.time.setText(activity.items.get(position).getTime());
		return convertView;
	}

}
