/*
 * Makes the tapped address the only default. Every address in the activity's list is cleared to 0
 * and the one at position is set to 1. The list is then redrawn and setDefaultAddress is sent that
 * address's id.
 */
package com.minelor.activity;

import android.view.View;

import com.minelor.model.Address;

class SetDefaultClickListener implements View.OnClickListener {

    final AddressListAdapter parent;
    final int position;

    SetDefaultClickListener(AddressListAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (Address item : parent.activity.addresses) {
            item.setIsDefault(0);
        }
        parent.activity.addresses.get(position).setIsDefault(1);
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.setDefaultAddress(parent.activity.addresses.get(position).getId());
    }
}
