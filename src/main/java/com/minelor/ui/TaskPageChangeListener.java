/*
 * Colors the three tab labels as the pager moves: the selected page's label turns task red and the
 * other two turn text black. Only positions 0 to 2 are handled, matching the adapter's three
 * pages. Any other position leaves the colors as they are. The scroll callbacks do nothing.
 */
package com.minelor.ui;

import android.support.v4.view.ViewPager;

import com.minelor.huaping.R;

class TaskPageChangeListener implements ViewPager.OnPageChangeListener {
    final TaskPagerFragment fragment;

    TaskPageChangeListener(TaskPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty, since only the selected page decides the tab colors.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // For example, moving to page 1 paints tab two red and tabs one and three black.
        switch (position) {
            case 0:
                fragment.tabOneText.setTextColor(fragment.getResources().getColor(R.color.task_red));
                fragment.tabTwoText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                fragment.tabThreeText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                break;

            case 1:
                fragment.tabOneText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                fragment.tabTwoText.setTextColor(fragment.getResources().getColor(R.color.task_red));
                fragment.tabThreeText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                break;

            case 2:
                fragment.tabOneText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                fragment.tabTwoText.setTextColor(fragment.getResources().getColor(R.color.text_black));
                fragment.tabThreeText.setTextColor(fragment.getResources().getColor(R.color.task_red));
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
