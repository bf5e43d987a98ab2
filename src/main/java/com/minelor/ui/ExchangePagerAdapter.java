/*
 * Supplies ExchangeFragment's pager with one GoodsListFragment per category. The count, titles and
 * type IDs are read live from the host's exchangeTypes list.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class ExchangePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final ExchangeFragment fragment;

    ExchangePagerAdapter(ExchangeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        GoodsListFragment f = new GoodsListFragment();
        Bundle args = new Bundle();
        // A page learns its category only through the "type_id" argument, and GoodsListFragment
        // skips all setup when that value is 0.
        args.putInt("type_id", fragment.exchangeTypes.get(position).getTypeId());
        f.setArguments(args);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.exchangeTypes.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return fragment.exchangeTypes.size();
    }
}
