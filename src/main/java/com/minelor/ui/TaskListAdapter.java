/*
 * Draws each row of a task list straight from the owning fragment's tasks list, so count and items
 * reflect that list at draw time. getView picks the row layout by the fragment's taskType and
 * caches the row's views in a TaskViewHolder stored as the view tag. It then binds the icon,
 * price, name and download text shared by all types. A per-type switch fills in the rest and
 * attaches click listeners for that position.
 */
package com.minelor.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.util.ParamEncoder;
import com.minelor.view.SpringProgressView;

import java.util.Date;

class TaskListAdapter extends BaseAdapter {
    final TaskListFragment fragment;

    TaskListAdapter(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskListFragment.TaskViewHolder holders;

        // A null convertView means no row is being recycled. Otherwise the holder saved in the tag
        // is reused, which skips the lookups.
        if (convertView == null) {

            holders = fragment.new TaskViewHolder();

            View convertViews;

            // Type 0 uses the layout with a progress bar. Types 1, 2 and any other share the
            // second layout.
            switch (fragment.taskType) {
                case 0:
                    convertViews = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.task_item0, null);
                    break;
                default:
                    convertViews = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.task_item1, null);
                    break;
            }

            holders.icon = (ImageView) convertViews.findViewById(R.id.icon);

            holders.price = (TextView) convertViews.findViewById(R.id.price);

            holders.name = (TextView) convertViews.findViewById(R.id.task_name);

            holders.download = (TextView) convertViews.findViewById(R.id.task_download);

            holders.info = (TextView) convertViews.findViewById(R.id.task_info);

            // The progress view is looked up only for type 0, so holders.progress stays null for
            // every other type.
            if (fragment.taskType == 0) {
                holders.progress = (SpringProgressView) convertViews
                        .findViewById(R.id.task_progress);

                // The maximum of 100 matches the percentage shown as progress below; for example,
                // progress 40 fills 40 of 100.
                holders.progress.setMaxCount(100);
            }

            holders.operation = (TextView) convertViews.findViewById(R.id.operation);

            holders.layout = (LinearLayout) convertViews.findViewById(R.id.layout);

            holders.endTime = (TextView) convertViews.findViewById(R.id.task_end_time);

            convertView = convertViews;
            convertView.setTag(holders);
        } else {
            holders = (TaskListFragment.TaskViewHolder) convertView.getTag();
        }

        // A null or empty icon URL skips loading and leaves whatever the view already shows.
        if (fragment.tasks.get(position).getIcon() != null
                && !fragment.tasks.get(position).getIcon().equals("")) {
            ImageLoader.getInstance().displayImage(fragment.tasks.get(position).getIcon(),
                    holders.icon);
        }

        holders.price.setText(ParamEncoder.formatPrice(fragment.tasks.get(position)
                .getAdPrice()) + "元");

        holders.name.setText(fragment.tasks.get(position).getTaskName());

        // For example, a size of "5M" gives "5M | ", then the formatted download count and the
        // fixed suffix.
        holders.download.setText(fragment.tasks.get(position).getAdSize() + " | "
                + ParamEncoder.formatPrice(fragment.tasks.get(position).getAdDownloadCount())
                + "人下载");

        switch (fragment.taskType) {
            case 0:
                // The end time is in seconds and is multiplied by 1000 to get milliseconds, so 90
                // becomes 90000. A non-numeric value makes parseLong throw NumberFormatException.
                if (!fragment.tasks.get(position).getTaskEndTime().isEmpty()) {
                    String phraseTime = ParamEncoder
                            .formatTime(Long.parseLong(fragment.tasks.get(position).getTaskEndTime()) * 1000);

                    // A null from formatTime leaves the end-time text unchanged.
                    if (phraseTime != null) {
                        holders.endTime.setText(phraseTime + " 到期");
                    }
                }

                holders.progress.setCurrentCount(fragment.tasks.get(position)
                        .getTaskProgress());

                holders.info.setText(fragment.tasks.get(position).getTaskProgress()
                        + "%");

                // 点击的item上可以操作

                holders.layout.setOnClickListener(new TaskItemClickListener(this, position));

                // Listeners are created anew on every bind, so a recycled row always acts on its
                // current position. The whole row starts AppActivity for this task, and the
                // operation view gets its own listener.
                holders.operation.setOnClickListener(new TaskOpenListener(this, position));

                break;
            case 1:
                // Types 1 and 2 attach a listener only to the whole row. The operation view shows
                // text instead.
                holders.layout.setOnClickListener(new TaskOpenAltListener(this, position));

                holders.operation.setText(ParamEncoder.formatPrice(fragment.tasks.get(position)
                        .getAdPrice()) + "元");

                // The ad info is parsed as HTML, so its markup renders as styled text.
                holders.info.setText(Html.fromHtml(fragment.tasks.get(position).getAdInfo()));

                break;
            case 2:
                holders.layout.setOnClickListener(new OpenTaskWithTypeListener(this, position));

                // A fixed label for expired tasks takes the place of a price.
                holders.operation.setText("已过期");

                if (!fragment.tasks.get(position).getTaskEndTime().isEmpty()) {
                    // Uses the same seconds-to-milliseconds conversion as type 0, but formats the
                    // result as a plain year-month-day date with Joda-Time.
                    org.joda.time.DateTime dateTimes = new org.joda.time.DateTime(
                            new Date(Long.parseLong(fragment.tasks.get(position)
                                    .getTaskEndTime()) * 1000));

                    holders.info.setText(dateTimes.toString("yyyy-MM-dd") + " 到期");
                }

                break;

            // Other task types get only the shared fields.
            default:
                break;
        }

        return convertView;
    }
}
