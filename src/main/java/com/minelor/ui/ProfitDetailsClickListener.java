/*
 * Click handler that opens ProfitDetailsActivity with extra "type" set to 1. This is the same
 * intent DialogActionListener sends for action 1, but with no dialog to close.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.ProfitDetailsActivity;

class ProfitDetailsClickListener implements View.OnClickListener{
    final HomeFragment home;

    ProfitDetailsClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(home.getActivity(), ProfitDetailsActivity.class);
        intent.putExtra("type", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        home.startActivity(intent);
    }
}
