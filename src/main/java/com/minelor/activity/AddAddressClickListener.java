/*
 * On click, opens the address-adding screen from the address activity it was built with.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), AddressAddActivity.class);
        // The reorder flag brings an existing instance of that screen to the front of the task
        // instead of stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(i);
    }
}
