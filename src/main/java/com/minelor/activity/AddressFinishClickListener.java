/*
 * Click listener that ends the address activity given at construction, which closes the address
 * screen on any tap.
 */
package com.minelor.activity;

import android.view.View;

class AddressFinishClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressFinishClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
