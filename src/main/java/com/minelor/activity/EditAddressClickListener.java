/*
 * Opens the address edit screen for one row and passes the address at the captured position as the
 * "address" extra.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class EditAddressClickListener implements View.OnClickListener {

    final AddressListAdapter parent;
    final int position;

    EditAddressClickListener(AddressListAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(parent.activity.getApplicationContext(), AddressEditActivity.class);
        // Reordering to the front reuses an edit screen that is already running instead of
        // creating another one on top.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("address", parent.activity.addresses.get(position));
        parent.activity.startActivity(i);
    }
}
