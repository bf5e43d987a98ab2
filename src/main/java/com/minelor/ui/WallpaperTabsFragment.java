/*
 * Hosts two swipeable pages, the wallpaper sort grid and MyWallpaperFragment, under a pair of
 * radio tabs. Tab clicks set the pager's page, and page changes click the matching tab, so both
 * stay in step. The second page also gets a WallpaperTabSelector so it can return to the first.
 * Resume and pause are reported to the analytics agent.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperTabsFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.my_wp)
    RadioButton myTab;
    @ViewInject(R.id.wp_sort)
    RadioButton sortTab;
    @ViewInject(R.id.vp_content)
    ViewPager contentPager;
    /**
     * Page fragments in tab order, 0 the sort grid and 1 MyWallpaperFragment, read by the pager
     * adapter and the page-change listener.
     */
    List<android.support.v4.app.Fragment> pages = new ArrayList();
    /**
     * Page selected when the pager is first set up.
     */
    int currentIndex = 0;
    private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;

    public WallpaperTabsFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallpaper, container, false);
        ViewUtils.inject(this, view);
        this.initPages();
        return view;
    }

    private void initPages() {
        // Cleared first, so creating the view again does not add a second pair of pages.
        this.pages.clear();
        this.pages.add(new WallpaperSortFragment());
        MyWallpaperFragment myWallpaperFragment = new MyWallpaperFragment();
        myWallpaperFragment.setCallback(new WallpaperTabSelector(this));
        this.pages.add(myWallpaperFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        this.pagerAdapter = new WallpaperPagerAdapter(this, this.getChildFragmentManager());
        this.contentPager.setAdapter(this.pagerAdapter);
        this.contentPager.addOnPageChangeListener(new TabPageChangeListener(this));
        this.sortTab.setOnClickListener(new FirstTabClickListener3(this));
        this.myTab.setOnClickListener(new SecondTabClickListener3(this));
        // Applied after the adapter and listeners are attached, so the start page is set on a
        // populated pager.
        this.contentPager.setCurrentItem(this.currentIndex);
    }

    public void onResume() {
        super.onResume();
        // Pairs with the onPause report below, so the agent can measure time on this screen.
        com.umeng.analytics.MobclickAgent.onResume(this.getActivity());
    }

    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this.getActivity());
    }

    /**
     * Callback handed to MyWallpaperFragment; WallpaperTabSelector implements it by selecting the
     * sort tab.
     */
    public interface TabSelectListener {
        void onSelect();
    }
}
