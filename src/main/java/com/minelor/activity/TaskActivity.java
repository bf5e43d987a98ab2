/*
 * Shows a task centre as a list of task entries under an advertisement image. initViews fills two
 * parallel lists, one of icon resource ids and one of names, always with the first task and with a
 * second only when the configured mode is 0. TaskAdapter reads both lists by the same position, so
 * they must stay equal in length. Item clicks and the back button are passed to listener objects
 * that receive this activity.
 */
package com.minelor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends FragmentActivity {
	@ViewInject(R.id.lv_task)
	ListView taskList;
	
	@ViewInject(R.id.title)
	TextView titleView;
	
	@ViewInject(R.id.back)
	ImageView backButton;
	
	@ViewInject(R.id.task_ad)
	ImageView adView;
	
	TaskActivity.TaskAdapter adapter;
	
	/**
	 * Index i of iconIds and index i of names describe the same row.
	 */
	private List<Integer> iconIds = new ArrayList<Integer>();
	private List<String> names = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task);
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews() {
		titleView.setText("任务中心");
		LinearLayout.LayoutParams layoutParams =
				(LinearLayout.LayoutParams)adView.getLayoutParams();
		// Height is a quarter of the screen width, e.g. 1080 px wide gives 270 px; the cast
		// requires adView's parent to be a LinearLayout.
		layoutParams.height = AppUtils.getScreenWidth((Context) this) / 4;
		adView.setLayoutParams(layoutParams);
		
		// Clearing first keeps a repeated initViews call from adding duplicate rows.
		iconIds.clear();
		iconIds.add(R.mipmap.pinggfu_logo);
		names.clear();
		names.add("滑屏任务");
		// Mode 0 adds a second row, giving two rows; any other mode leaves one.
		if(TTHApplication.config.getMode()==0) {
			iconIds.add(R.mipmap.baidu_logo);
			names.add("百度任务");
		}
		adapter = new TaskActivity.TaskAdapter();
		taskList.setAdapter(adapter);
		// The listener is given this activity, so it works from the same rows the adapter shows.
		taskList.setOnItemClickListener(new TaskItemClickListener(this));
		
		backButton.setOnClickListener(new TaskCloseListener(this));
	}
	
	private class TaskAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Row count follows iconIds alone, which is why names must keep the same length.
			return iconIds.size();
		}

		@Override
		public Object getItem(int position) {
			// The item is the icon resource id as an Integer, not the name.
			return iconIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row view is inflated only when there is none to recycle; its holder is stored
			// in the tag for later reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(TaskActivity.this).inflate(
						R.layout.tasks_item, null);
				holder = new ViewHolder();
				holder.bindViews(convertView);
				convertView.setTag(holder);
			} else {
				// A recycled view already carries the holder set when it was first inflated.
				holder = (ViewHolder) convertView.getTag();
			}
			// Data is written on every call, so a recycled row never keeps the previous row's icon
			// or name.
			holder.setData(iconIds.get(position), names.get(position));

			return convertView;
		}
	}
	
	private class ViewHolder {

		private ImageView iconView;
		private TextView nameView;

		public void bindViews(View root) {
			iconView = (ImageView) root.findViewById(R.id.tasks_item_icon);
			nameView = (TextView) root.findViewById(R.id.tasks_item_name);

		}

		public void setData(int resId, String name) {
			iconView.setImageResource(resId);
			nameView.setText(name);
		}
	}
}
