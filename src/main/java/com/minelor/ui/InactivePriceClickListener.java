/*
 * Opens ProfitDetailsActivity when the uncollected-earnings area is tapped, bringing an existing
 * instance in the task to the front instead of stacking a new one.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.ProfitDetailsActivity;

/**
 * 未领取收益点击事件
 */

class InactivePriceClickListener implements View.OnClickListener {
    final HomeFragment owner;

    InactivePriceClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(),
                ProfitDetailsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        owner.startActivity(i);
    }
}
