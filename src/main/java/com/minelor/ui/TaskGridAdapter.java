/*
 * Grid adapter that always reports two cells and fills them from the fragment's tasks list. Each
 * filled cell shows the icon, name, formatted price, progress bar, percent and end date, and opens
 * a TaskDialogClickListener for its position. Views are recycled through tagged TaskGridHolder
 * instances.
 */
package com.minelor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;

import java.util.Date;

import org.joda.time.DateTime;

class TaskGridAdapter extends BaseAdapter {
    final TaskGridFragment fragment;

    TaskGridAdapter(final TaskGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two-column grid. Tasks past index 1 of the fragment's list are
        // not shown on this page.
        return 2;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a task, since cells past the list end have no
        // task.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskGridFragment.TaskGridHolder holder;
        if (view == null) {
            holder = fragment.new TaskGridHolder();
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hot_task_item, null);

            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.name = (TextView) view.findViewById(R.id.task_name);
            holder.price = (TextView) view.findViewById(R.id.task_price);
            holder.progress = (ProgressBar) view.findViewById(R.id.task_progress);
            holder.progressText = (TextView) view.findViewById(R.id.task_progress_text);
            holder.endTime = (TextView) view.findViewById(R.id.task_end_time);
            holder.container = (LinearLayout) view.findViewById(R.id.layout);

            view.setTag(holder);
        } else {
            holder = (TaskGridFragment.TaskGridHolder) view.getTag();
        }
        // A page holding one task fills cell 0 and makes cell 1 INVISIBLE rather than GONE, so the
        // grid keeps its two-cell layout.
        if(i < fragment.tasks.size()){
            holder.container.setVisibility(View.VISIBLE);

            // A null or empty icon URL skips loading, so a recycled cell keeps whatever image it
            // last showed.
            if(fragment.tasks.get(i).getTaskIcon() != null && !"".equals(fragment.tasks.get(i).getTaskIcon())){
                ImageLoader.getInstance().displayImage(fragment.tasks.get(i).getTaskIcon(),holder.icon);
            }
            holder.name.setText(fragment.tasks.get(i).getTaskName());
            holder.price.setText(ParamEncoder.formatPrice(fragment.tasks.get(i).getTaskPrice()));
            holder.progressText.setText(fragment.tasks.get(i).getTaskProgress() + "%");
            // end time is given in seconds
            DateTime c = new DateTime(
                    new Date(Long.parseLong(fragment.tasks.get(i).getTaskEndTime()) * 1000));

            // Formatted in the default time zone. An end time that is not a number makes
            // Long.parseLong throw NumberFormatException.
            holder.endTime.setText(c.toString("yyyy-MM-dd"));
            holder.progress.setProgress(fragment.tasks.get(i).getTaskProgress());
            // The listener is reattached on each bind so that a recycled cell opens the task at
            // its current position.
            holder.container.setOnClickListener(new TaskDialogClickListener(this, i));
        }else{
            holder.container.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
