/*
 * Hosts a two-page swipeable task screen with a pair of tab buttons, opening on the page index
 * given in the intent's "type" extra. The layout is set before view injection, and initViews then
 * builds two fragments, the pager adapter, and the page-change and tab listeners, each of which
 * receives the activity. The starting page is chosen last.
 */
package com.minelor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.huaping.R;
import com.minelor.ui.TaskFragment;
import com.minelor.ui.TaskPagerFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MinelorTaskActivity extends FragmentActivity {
	@ViewInject(R.id.back)
	ImageView backButton;
	private FragmentStatePagerAdapter pagerAdapter;
	@ViewInject(R.id.pager)
	ViewPager viewPager;
	@ViewInject(R.id.tab1)
	RadioButton tab1Button;
	@ViewInject(R.id.tab2)
	RadioButton tab2Button;

	/**
	 * Filled in initViews before the adapter is created; the adapter is handed the activity that
	 * holds this list.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	// index of the page shown first
	int tabType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minelor_task);
		// Injection must follow setContentView, because the annotated views are looked up in the
		// layout that was just set.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		// A missing "type" extra falls back to 0, the first page. ViewPager clamps an index past
		// the last page, so a type of 5 shows page 1.
		tabType = getIntent().getIntExtra("type", 0);
		backButton.setOnClickListener(new TaskBackClickListener(this));
		
		fragments.add(new TaskFragment());
		fragments.add(new TaskPagerFragment());
		
		pagerAdapter = new TaskPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TaskPageChangeListener(this));
		tab1Button.setOnClickListener(new TaskTabOneClickListener(this));
		tab2Button.setOnClickListener(new TaskTabTwoClickListener(this));
		// Selecting the page after setAdapter is needed, because a ViewPager with no adapter
		// ignores setCurrentItem.
		viewPager.setCurrentItem(tabType);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
