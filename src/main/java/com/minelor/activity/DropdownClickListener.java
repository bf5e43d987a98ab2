/*
 * Toggles BankCodeActivity's bank detail panel: its current visibility decides the direction, and
 * the matching in or out animation from the activity starts after the new visibility is set.
 */
package com.minelor.activity;

import android.view.View;

/**
 * 展开/收起银行卡信息
 */
class DropdownClickListener implements View.OnClickListener {
    final BankCodeActivity activity;

    DropdownClickListener(BankCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bankMsgLayout.getVisibility() == View.VISIBLE) {
            activity.bankMsgLayout.setVisibility(View.GONE);
            activity.bankMsgLayout.startAnimation(activity.outAnimation);
        } else {
            activity.bankMsgLayout.setVisibility(View.VISIBLE);
            activity.bankMsgLayout.startAnimation(activity.inAnimation);
        }
    }
}
