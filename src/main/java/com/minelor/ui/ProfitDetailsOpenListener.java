/*
 * Opens ProfitDetailsActivity when the price area is tapped. FLAG_ACTIVITY_REORDER_TO_FRONT brings
 * an existing instance forward instead of stacking another one.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.ProfitDetailsActivity;

class ProfitDetailsOpenListener implements View.OnClickListener {
    final ProfitFragment fragment;

    ProfitDetailsOpenListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(fragment.getActivity(), ProfitDetailsActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(intent1);
    }
}
