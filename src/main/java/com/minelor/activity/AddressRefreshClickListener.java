/*
 * On click, shows the address screen's loading state and then asks that screen to reload its
 * address list.
 */
package com.minelor.activity;

import android.view.View;

class AddressRefreshClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressRefreshClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.loadAddresses();
    }
}
