/*
 * Serves the welcome pages held in the activity's pages list to a ViewPager, one fragment per
 * position.
 */
package com.minelor.activity;

class WelcomePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final WelcomeActivity activity;

    WelcomePagerAdapter(WelcomeActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Returns the activity's own fragment objects rather than building new ones.
        return this.activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return this.activity.pages.size();
    }

    @Override
    public int getItemPosition(Object item) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so edits to
        // the pages list show up.
        return POSITION_NONE;
    }
}
