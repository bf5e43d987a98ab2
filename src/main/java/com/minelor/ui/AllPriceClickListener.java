/*
 * Forwards a tap on the total-earnings area to Navigator.navigate with the fragment's activity and
 * the code 2.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.util.Navigator;

/**
 * 累计收益点击事件
 */

class AllPriceClickListener implements View.OnClickListener {
    final HomeFragment owner;

    AllPriceClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigator.navigate(owner.getActivity(), 2);
    }
}
