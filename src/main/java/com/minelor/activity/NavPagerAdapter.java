/*
 * Supplies the pager's pages directly from the activity's fragments list, so page order and count
 * follow that list; an empty list yields no pages.
 */
package com.minelor.activity;

/**
 * 分类切换适配器
 *
 */
class NavPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final NavAddActivity activity;

    NavPagerAdapter(NavAddActivity owner, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = owner;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
