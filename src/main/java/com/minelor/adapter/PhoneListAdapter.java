/*
 * Lists stored phone numbers, each row with a delete button. The list comes from
 * TTHApplication.loadPhones, or is empty when that returns null, and is shown reversed; deletion
 * goes through DeleteClickListener, which reads and edits this adapter's phones list directly and
 * refreshes the adapter.
 */
package com.minelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.Phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneListAdapter extends BaseAdapter {
	Context context;
	List<Phone> phones;

	public PhoneListAdapter(Context context) {
		this.context = context;
		if (TTHApplication.loadPhones() != null) {
			phones = TTHApplication.loadPhones();
		} else {
			phones = new ArrayList<Phone>();
		}
		// Reverses the list in place, so position 0 is the last entry loadPhones returned.
		Collections.reverse(phones);
	}

	@Override
	public int getCount() {
		return phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cell_login_list, null);
			// The holder keeps both child views on the row's tag so recycled rows skip the
			// lookups.
			PhoneViewHolder viewHolder = new PhoneViewHolder();
			viewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.tv_cellloginlist_phone);
			viewHolder.deleteButton = (ImageView) convertView
					.findViewById(R.id.ib_celllogin_delete);
			convertView.setTag(viewHolder);
		}
		PhoneViewHolder holder = (PhoneViewHolder) convertView.getTag();
		holder.phoneText.setText(phones.get(position).getPhone());
		// A new listener is set on each bind so a recycled row's button always refers to its
		// current position.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		return convertView;
	}

	private class PhoneViewHolder {
		public TextView phoneText;
		public ImageView deleteButton;
	}

}
