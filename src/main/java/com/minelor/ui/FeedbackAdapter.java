/*
 * Backs the feedback list by reading the owning fragment's feedbackList on every call, so changes
 * there appear once notifyDataSetChanged runs. Each row shows the message, its creation day and a
 * reply block. Rows are recycled through a holder kept in the view's tag.
 */
package com.minelor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelor.huaping.R;

import java.util.Date;

import org.joda.time.DateTime;

class FeedbackAdapter extends BaseAdapter {
    final MyFeedbackFragment owner;

    FeedbackAdapter(MyFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.feedbackList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.feedbackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a row when a refresh replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyFeedbackFragment.FeedbackViewHolder holder;
        if (convertView == null) {
            holder = owner.new FeedbackViewHolder();
            convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.my_feedback_item, null);

            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.create_time);
            holder.replyView = (TextView) convertView.findViewById(R.id.reply);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.lay_reply);
            convertView.setTag(holder);
        } else {
            holder = (MyFeedbackFragment.FeedbackViewHolder) convertView.getTag();
        }

        holder.contentView.setText(owner.feedbackList.get(position).getContent());
        // the server sends the time in seconds
        Date date = new Date(Long.parseLong(owner.feedbackList.get(position).getCreateTime()) * 1000L);
        DateTime dt = new DateTime(date);
        // Joda formats in the device's default time zone, so the day shown can differ between
        // zones.
        holder.timeView.setText(dt.toString("yyyy-MM-dd"));
        // A null reply and an empty reply both hide the block. The explicit VISIBLE in the else
        // branch matters because a recycled row may arrive with the block already hidden.
        if (owner.feedbackList.get(position).getReply() == null || "".equals(owner.feedbackList.get(position).getReply())) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.replyView.setText(owner.feedbackList.get(position).getReply());
        }
        return convertView;
    }

}
