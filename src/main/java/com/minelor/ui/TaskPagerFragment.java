/*
 * Hosts the three task tabs: a ViewPager of task list pages, an underline indicator and three text
 * labels. Tapping a label moves the pager to that index through small listener classes. Page
 * changes come back through TaskPageChangeListener, which recolors the labels. The pager is public
 * so those listeners can reach it.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

public class TaskPagerFragment extends Fragment {

    @ViewInject(R.id.tab1)
    TextView tabOneText;

    @ViewInject(R.id.tab2)
    TextView tabTwoText;

    @ViewInject(R.id.tab3)
    TextView tabThreeText;

    @ViewInject(R.id.pager)
    public ViewPager pager;

    @ViewInject(R.id.indicator)
    private UnderlinePageIndicator indicator;

    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_my, container, false);
        ViewUtils.inject(this, view);
        setupViews();
        // Both the tab listeners and the pager setup use injected views, so both run after
        // injection.
        bindTabClicks();

        initViewPager();
        return view;
    }

    private boolean created = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) {
            return;
        }
        if (isVisibleToUser) {

        }
    }

    private void bindTabClicks() {
        tabOneText.setOnClickListener(new FirstTabClickListener2(this));
        tabTwoText.setOnClickListener(new SecondTabClickListener2(this));
        tabThreeText.setOnClickListener(new ThirdTabClickListener2(this));
    }

    private void initViewPager() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new TaskPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page stays alive once it is created.
        pager.setOffscreenPageLimit(3);

        indicator.setViewPager(pager);

        indicator.setFades(false);

        // The listener is set on the indicator, which was attached to the pager just above.
        indicator.setOnPageChangeListener(new TaskPageChangeListener(this));

        // Page 0 starts selected, so its label is colored here; onPageSelected fires only on later
        // changes.
        tabOneText.setTextColor(getResources().getColor(R.color.task_red));

        // Because the adapter returns POSITION_NONE, this rebuilds any pages already instantiated.
        pagerAdapter.notifyDataSetChanged();
    }

    private void setupViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyTask");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MyTask");

    }
}
