/*
 * Binds the addresses of AddressSelectActivity to list rows. It reads activity.addresses on every
 * call, so a list reassigned by the callback shows after notifyDataSetChanged. Each row is
 * inflated once and reused through an AddressViewHolder stored as the view tag. Each bind attaches
 * a new edit listener that holds the row's position.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minelor.huaping.R;

class AddressSelectAdapter extends BaseAdapter
{
	final AddressSelectActivity activity;

	AddressSelectAdapter(AddressSelectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return activity.addresses.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return activity.addresses.get(pos);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are positions, so an id changes when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup)
	{
		AddressSelectActivity.AddressViewHolder viewHolder;
		// A null view means there is no row to recycle. Otherwise the holder from the tag saves
		// the findViewById lookups.
		if (view == null)
		{
			viewHolder = activity.new AddressViewHolder();
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.address_select_item, null);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.phone = (TextView) view.findViewById(R.id.phone);
			viewHolder.address = (TextView) view.findViewById(R.id.address);
			viewHolder.defaultTag = (TextView) view.findViewById(R.id.default_address_text);
			viewHolder.editIcon = (ImageView) view.findViewById(R.id.edit);
			view.setTag(viewHolder);
		} else
		{
			viewHolder = (AddressSelectActivity.AddressViewHolder) view.getTag();
		}
		viewHolder.name.setText(activity.addresses.get(pos).getName());
		viewHolder.phone.setText(activity.addresses.get(pos).getPhone());
		final StringBuilder addressText = new StringBuilder();
		// The parts are joined with no separator: province name, its type, city name, its type,
		// district name, its type, then the street.
		addressText.append(activity.addresses.get(pos).getProvinceName()).append(activity.addresses.get(pos).getProvinceType()).append(activity.addresses.get(pos).getCityName())
			.append(activity.addresses.get(pos).getCityType()).append(activity.addresses.get(pos).getDistrictName()).append(activity.addresses.get(pos).getDistrictType())
			.append(activity.addresses.get(pos).getAddress());
		viewHolder.address.setText(addressText.toString());
		// A value of 0 hides the default tag and 1 shows it. Any other value leaves the visibility
		// the recycled row already had.
		switch (activity.addresses.get(pos).getIsDefault())
		{
		case 0:
			viewHolder.defaultTag.setVisibility(View.GONE);
			break;
		case 1:
			viewHolder.defaultTag.setVisibility(View.VISIBLE);
			break;
		}
		// A new listener on each bind keeps the captured position in step with recycled rows.
		viewHolder.editIcon.setOnClickListener(new AddressSelectEditClickListener(this, pos));
		return view;
	}

}
