/*
 * FragmentStatePagerAdapter that serves InviteFragment.pages by index, with the page count taken
 * from that list's size.
 */
package com.minelor.ui;

class InvitePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final InviteFragment fragment;

    InvitePagerAdapter(InviteFragment fragment, android.support.v4.app.FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.fragment = fragment;
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged instead
     * of keeping cached fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        // pages are always rebuilt
        return POSITION_NONE;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragment.pages.get(position);
    }

    @Override
    public int getCount() {
        return fragment.pages.size();
    }
}
