/*
 * Backs the address list with the owning activity's addresses list and builds one row per entry.
 * Count, items and row contents are read live from that list, so edits to it appear once the
 * adapter is notified. Rows are recycled through a holder kept in each view's tag. Each getView
 * call refills every text and attaches new edit, delete and set-default listeners that capture the
 * current position, so a recycled row always acts on the position it now shows.
 */
package com.minelor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minelor.huaping.R;

class AddressListAdapter extends BaseAdapter {

    final AddressActivity activity;

    AddressListAdapter(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row position, so they change whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressActivity.AddressHolder holder;
        // A new row is inflated and its child views are looked up once; later calls reuse the
        // holder from the tag and skip findViewById.
        if (convertView == null) {
            holder = activity.new AddressHolder();
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.address_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.defaultText = (TextView) convertView.findViewById(R.id.default_address_text);
            holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.default_address);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit);
            holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (AddressActivity.AddressHolder) convertView.getTag();
        }

        holder.name.setText(activity.addresses.get(position).getName());
        holder.phone.setText(activity.addresses.get(position).getPhone());
        // The parts are joined with no separators: the province, city and district names, each
        // followed by its type, and then the street address.
        holder.address.setText(activity.addresses.get(position).getProvinceName() + activity.addresses.get(position).getProvinceType() + activity.addresses.get(position).getCityName() + activity.addresses.get(position).getCityType()
                + activity.addresses.get(position).getDistrictName() + activity.addresses.get(position).getDistrictType() + activity.addresses.get(position).getAddress());
        // Only 0 and 1 are handled; any other value changes neither the check box nor the text, so
        // a recycled row keeps what it showed before.
        switch (activity.addresses.get(position).getIsDefault()) {
            case 0:
                holder.defaultCheck.setChecked(false);
                // Re-enabling is needed because a recycled row may have been disabled by case 1.
                holder.defaultCheck.setEnabled(true);
                holder.defaultText.setText(R.string.set_default);
                holder.defaultCheck.setOnClickListener(new SetDefaultClickListener(this, position));
                break;
            case 1:
                holder.defaultCheck.setChecked(true);
                holder.defaultCheck.setEnabled(false);
                // The default address keeps no click listener, so its disabled check box cannot
                // start a set-default request.
                holder.defaultCheck.setOnClickListener(null);
                holder.defaultText.setText(R.string.default_address);
                break;
            default:
                break;
        }

        holder.editLayout.setOnClickListener(new EditAddressClickListener(this, position));
        holder.deleteLayout.setOnClickListener(new DeleteAddressClickListener(this, position));
        return convertView;
    }
}
