/*
 * Hosts the invite screen: three radio tabs above a ViewPager holding the friend, reward and rule
 * pages. Tab clicks set the pager's page, and InvitePageChangeListener clicks the matching tab
 * after a swipe, so the two stay in step. The page list lives here and InvitePagerAdapter reads it
 * by index.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class InviteFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.tab1)
    RadioButton firstTab;
    @ViewInject(R.id.tab2)
    RadioButton secondTab;
    @ViewInject(R.id.tab3)
    RadioButton thirdTab;
    @ViewInject(R.id.pager)
    ViewPager pager;
    /**
     * Page fragments in tab order; index i is the page that tab i+1 selects.
     */
    List<android.support.v4.app.Fragment> pages = new ArrayList<>();
    private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite, container, false);
        ViewUtils.inject(this, view);
        setupPager();
        bindTabClicks();
        return view;
    }

    private void bindTabClicks() {
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        thirdTab.setOnClickListener(new ThirdTabClickListener(this));
    }

    private void setupPager() {
        // Cleared first so recreating the view does not append a second set of pages.
        pages.clear();
        pages.add(new InviteFriendFragment());
        pages.add(new InvitePriceFragment());
        pages.add(new InviteRuleFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        pagerAdapter = new InvitePagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // After a swipe the listener clicks the matching tab, which sets the pager to the page
        // already shown.
        pager.addOnPageChangeListener(new InvitePageChangeListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("Invite");
    }



    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Invite");
    }
}
