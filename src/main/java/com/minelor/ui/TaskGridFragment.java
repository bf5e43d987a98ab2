/*
 * Fragment showing one page of tasks in a two-column grid. Its arguments carry the whole task list
 * as a JSON string plus a page position. It removes the tasks of earlier pages before handing the
 * rest to TaskGridAdapter. Setup runs in onCreateView after view injection, because setupGrid uses
 * the injected grid.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.model.Task2;
import com.minelor.view.GrapeGridview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskGridFragment extends Fragment {

	@ViewInject(R.id.grid)
	private GrapeGridview gridView;
	private BaseAdapter adapter;
	/**
	 * Read directly by TaskGridAdapter; after setup it starts at this page's first task.
	 */
	List<Task2> tasks = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid, container, false);
		ViewUtils.inject(this, view);
		setupGrid();
		return view;
	}

	class TaskGridHolder {
		ImageView icon;
		TextView name;
		TextView price;
		ProgressBar progress;
		TextView progressText;
		TextView endTime;
		LinearLayout container;
	}


	private void setupGrid(){
		gridView.setNumColumns(2);
		// Requires arguments holding "position" and "list"; without a Bundle, the calls below
		// throw.
		Bundle b = getArguments();
		int position = b.getInt("position");
		String json = b.getString("list");
		try {
			// On a parse failure, tasks keeps its initial empty list.
			tasks = Task2.parseList(new JSONArray(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// drop the tasks shown on the earlier pages, two per page
		for(int i = 0; i < (position * 2); i++){
			// Position 2 removes four tasks, so index 0 becomes the fifth task of the full list.
			// Position 0 removes none.
			tasks.remove(0);
		}
		adapter = new TaskGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setHasMoreItems(false);
		gridView.setOnItemClickListener(new NoOpItemClickListener(this));
	}
}
