/*
 * Adapter for the installed-apps list of the download screen. It reads the activity's
 * installedItems directly and shows icon, name, size and creation date per row. The action button
 * launches the app through LaunchAppListener. Unlike the not-installed list it has no progress bar
 * and no status switch.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;

import java.util.Date;

import org.joda.time.DateTime;

class InstalledAppsAdapter extends BaseAdapter {

	final DownloadActivity activity;
	
	InstalledAppsAdapter(DownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.installedItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.installedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadActivity.ViewHolder holder = null;
		// A fresh row inflates download_install_item and caches its views in the tag. A recycled
		// row reuses that holder, whose progress field is never set here.
		if (convertView == null) {
			holder = activity.new ViewHolder();
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.download_install_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.operation = (TextView) convertView.findViewById(R.id.operation);
			convertView.setTag(holder);
		} else {
			holder = (DownloadActivity.ViewHolder) convertView.getTag();
		}
		// The image loader runs only for a non-empty icon URL.
		if(activity.installedItems.get(position).getIcon() != null && !activity.installedItems.get(position).getIcon().equals("")) {
			ImageLoader.getInstance().displayImage(activity.installedItems.get(position).getIcon(), holder.icon);
		}
		holder.name.setText(activity.installedItems.get(position).getName());
		
		// createTime holds Unix seconds as a string; times 1000 gives milliseconds for Date, shown
		// as yyyy-MM-dd.
		DateTime ts = new DateTime(new Date(Long.parseLong(activity.installedItems.get(position).getCreateTime()) * 1000));
		
		holder.info.setText(activity.installedItems.get(position).getSize() + " | " + ts.toString("yyyy-MM-dd"));
		// A new listener on each bind captures the current position, so a recycled view opens the
		// app of the row it now shows.
		holder.operation.setOnClickListener(new LaunchAppListener(this, position));
		return convertView;
	}

}
