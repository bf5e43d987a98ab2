/*
 * Binds the task fragment's historyList to a list of task rows. Each row is inflated once, and its
 * child views are cached in a TaskFragment.TaskViewHolder stored as the view's tag. Recycled rows
 * reuse that holder and are refilled with the task at their position: icon, price, name, size and
 * download count, and HTML description. Each bind also sets a click listener that opens the task.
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

class TaskListAdapter2 extends BaseAdapter {
    final TaskFragment host;

    TaskListAdapter2(TaskFragment host) {
        super();
        this.host = host;
    }

    public int getCount() {
        return this.host.historyList.size();
    }

    public Object getItem(int position) {
        return this.host.historyList.get(position);
    }

    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with a task when the list changes.
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TaskFragment.TaskViewHolder holder;
        if(convertView == null) {
            // TaskViewHolder is an inner class of TaskFragment, so it is created through the host
            // instance.
            holder = this.host.new TaskViewHolder();
            // Inflating without a parent drops layout parameters declared on the row's root
            // element.
            convertView = LayoutInflater.from(this.host.getActivity()).inflate(R.layout.task_item, (ViewGroup)null);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.price = (TextView)convertView.findViewById(R.id.price);
            holder.name = (TextView)convertView.findViewById(R.id.task_name);
            holder.download = (TextView)convertView.findViewById(R.id.task_download);
            holder.info = (TextView)convertView.findViewById(R.id.task_info);
            holder.operation = (TextView)convertView.findViewById(R.id.operation);
            holder.container = (LinearLayout)convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups are not
            // repeated.
            holder = (TaskFragment.TaskViewHolder)convertView.getTag();
        }

        // A null or empty icon URL skips the image request for this row.
        if(this.host.historyList.get(position).getIcon() != null && !this.host.historyList.get(position).getIcon().equals("")) {
            ImageLoader.getInstance().displayImage((this.host.historyList.get(position)).getIcon(), holder.icon);
        }

        // The price goes through ParamEncoder.formatPrice and is suffixed with the yuan sign.
        holder.price.setText(ParamEncoder.formatPrice(this.host.historyList.get(position).getAdPrice()) + "元");
        holder.name.setText(this.host.historyList.get(position).getTaskName());
        // Size and the formatted download count are joined by " | ", and the count is followed by
        // a downloads label.
        holder.download.setText(this.host.historyList.get(position).getAdSize() + " | " + ParamEncoder.formatPrice(this.host.historyList.get(position).getAdDownloadCount()) + "人下载");
        // The description is HTML and is rendered as styled text.
        holder.info.setText(Html.fromHtml(this.host.historyList.get(position).getAdInfo()));
        // A new listener is set on every bind, so a recycled row opens the task now at its
        // position.
        holder.container.setOnClickListener(new TaskItemClickListener2(this, position));
        return convertView;
    }
}
