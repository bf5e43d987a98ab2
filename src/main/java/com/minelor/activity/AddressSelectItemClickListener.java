/*
 * Hands the tapped address back to whoever started AddressSelectActivity: the row position indexes
 * activity.addresses, the entry goes in the "address" extra with result code 1, and the screen
 * closes.
 */
package com.minelor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中收货地址，交回调用者
 */
class AddressSelectItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectActivity activity;

    AddressSelectItemClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("address", activity.addresses.get(position));
        activity.setResult(1, intent);
        activity.finish();
    }
}
