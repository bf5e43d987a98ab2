package com.minelor.activity;

import android.view.View;

import com.minelor.huaping.R;

/**
 * 帐户下拉切换监听
 *
 */
class AccountDropdownToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    AccountDropdownToggleListener(LoginActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // The branch tests the state from before the click. The flag is flipped last, after the
        // list and arrow have been set to the new state.
        if (activity.accountListShown) {
            activity.accountList.setVisibility(View.GONE);
            activity.arrowView.setImageResource(R.mipmap.arror_down);
        } else {
            activity.accountList.setVisibility(View.VISIBLE);
            activity.arrowView.setImageResource(R.mipmap.arror_up);
        }
        activity.accountListShown = !activity.accountListShown;
    }
}
