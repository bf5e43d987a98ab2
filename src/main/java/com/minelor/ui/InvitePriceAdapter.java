/*
 * Backs the invite earnings list from the invitee list in the fragment's InviteSummary. For each
 * invitee it shows the day, phone and formatted price, and it recycles rows through a holder kept
 * in the view tag.
 */
package com.minelor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minelor.huaping.R;
import com.minelor.model.InviteRecord;
import com.minelor.util.ParamEncoder;

import java.util.Date;

import org.joda.time.DateTime;

class InvitePriceAdapter extends BaseAdapter {
    final InvitePriceFragment owner;

    InvitePriceAdapter(InvitePriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // The count follows whichever list inviteData holds now. A refresh swaps that list, so
        // notifyDataSetChanged must follow it.
        return owner.inviteData.getInvitees().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record. Code that needs the record reads
        // inviteData instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvitePriceFragment.InvitePriceViewHolder holder;
        if(convertView == null){
            holder = owner.new InvitePriceViewHolder();
            convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.profit_item, null);
            holder.createTimeView = (TextView)convertView.findViewById(R.id.create_time);
            holder.contentView = (TextView)convertView.findViewById(R.id.content);
            holder.priceView = (TextView)convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        }else{
            holder = (InvitePriceFragment.InvitePriceViewHolder)convertView.getTag();
        }

        // the server sends the time in seconds
        Date date = new Date(Long.parseLong(((InviteRecord) owner.inviteData.getInvitees().get(position)).getTime()) * 1000L);
        DateTime dt = new DateTime(date);
        holder.createTimeView.setText(dt.toString("yyyy-MM-dd"));
        holder.contentView.setText(((InviteRecord) owner.inviteData.getInvitees().get(position)).getPhone());
        // Appending an empty string turns formatPrice's result into text for setText, whatever
        // type it returns.
        holder.priceView.setText(ParamEncoder.formatPrice(((InviteRecord) owner.inviteData.getInvitees().get(position)).getPrice())+"");

        return convertView;
    }
}
