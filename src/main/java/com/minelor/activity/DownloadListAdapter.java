/*
 * List adapter for apps not yet installed. Each row shows icon, name, size, creation date,
 * progress and an action button. The button's label and click listener depend on the task's status
 * in the activity's statusByTask map. It reads the activity's uninstalledItems directly and writes
 * checkedByTask. The start and retry listeners set checkedByTask to false after a click, so a
 * status-2 row renders disabled. Each listener gets this adapter and the row position and looks
 * the item up again when clicked.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;

import java.util.Date;

import org.joda.time.DateTime;

class DownloadListAdapter extends BaseAdapter {

	final DownloadActivity activity;
	
	DownloadListAdapter(DownloadActivity activity) {
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.uninstalledItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.uninstalledItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a layout is inflated and its child views cached in the tag only when
		// convertView is null, so values set below overwrite what another row left.
		DownloadActivity.ViewHolder holder = null;
		if (convertView == null) {
			holder = activity.new ViewHolder();
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.download_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.operation = (TextView) convertView.findViewById(R.id.operation);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(holder);
		} else {
			holder = (DownloadActivity.ViewHolder) convertView.getTag();
		}
		// Images are loaded only for a non-empty icon URL.
		if(activity.uninstalledItems.get(position).getIcon() != null && !activity.uninstalledItems.get(position).getIcon().equals("")) {
			ImageLoader.getInstance().displayImage(activity.uninstalledItems.get(position).getIcon(), holder.icon);
		}
		holder.name.setText(activity.uninstalledItems.get(position).getName());
		
		// createTime is a string of Unix seconds; times 1000 gives milliseconds, so "1500000000"
		// becomes 1500000000000 ms. A non-numeric value makes parseLong throw.
		DateTime ts = new DateTime(new Date(Long.parseLong(activity.uninstalledItems.get(position).getCreateTime()) * 1000));
		
		holder.info.setText(activity.uninstalledItems.get(position).getSize() + " | " + ts.toString("yyyy-MM-dd"));

		int taskId = activity.uninstalledItems.get(position).getTaskId();
		// Status stays 0 when the task has no statusByTask entry, so an unknown task gets the
		// re-download button.
		int status = 0;
		if(activity.statusByTask.get(activity.uninstalledItems.get(position).getTaskId()) != null) {
			status = activity.statusByTask.get(taskId);
		}
		
		// Reset first because a recycled view may have been disabled by an earlier start or retry
		// click.
		holder.operation.setEnabled(true);
		
		// Any status outside -1 to 4 sets no label or listener, so a recycled view keeps the old
		// ones.
		switch (status) {
		case -1:
		case 0:
			// Putting true re-arms the retry button in case this task later reaches status 2.
			activity.checkedByTask.put(activity.uninstalledItems.get(position).getTaskId(), true);
			holder.operation.setText("重新下载");
			holder.operation.setOnClickListener(new DownloadStartWithStatsListener(this, position));
			break;
		case 1:
			// 下载中
			activity.checkedByTask.put(activity.uninstalledItems.get(position).getTaskId(), true);
			holder.operation.setText("暂停");
			holder.operation.setOnClickListener(new DownloadPauseListener(this, position));
			break;
		case 2:
			// 重试
			//判断当前状态是否为重试，避免频繁重试操作
			if(activity.checkedByTask.get(activity.uninstalledItems.get(position).getTaskId()) != null) {
				if(activity.checkedByTask.get(activity.uninstalledItems.get(position).getTaskId())) {
					holder.operation.setEnabled(true);
					holder.operation.setText("重试");
				} else {
					holder.operation.setEnabled(false);
					holder.operation.setText("重试中");
				}
			} else {
				holder.operation.setText("重试");
			}
			holder.operation.setOnClickListener(new DownloadRetryListener(this, position));
			break;
		case 3:
			// 下载完成
			activity.checkedByTask.put(activity.uninstalledItems.get(position).getTaskId(), true);
			holder.operation.setText("安装");
			holder.operation.setOnClickListener(new ApkInstallListener(this, position));
			break;
		case 4:
			// 继续
			activity.checkedByTask.put(activity.uninstalledItems.get(position).getTaskId(), true);
			holder.operation.setText("继续");
			holder.operation.setOnClickListener(new DownloadStartListener(this, position));
			break;
		}
		
		// The bar's progress is taken from the item's rank field.
		holder.progress.setProgress(activity.uninstalledItems.get(position).getRank());
		
		return convertView;
	}

}
