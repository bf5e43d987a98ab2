/*
 * Hosts two feedback pages in a ViewPager with two radio-button tabs. initPager adds
 * FeedbackFragment then MyFeedbackFragment, so page 0 is the feedback form and page 1 is the
 * user's own feedback. The pager adapter, page-change listener and both tab listeners receive the
 * activity, and the pager opens on currentIndex.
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
import com.minelor.ui.FeedbackFragment;
import com.minelor.ui.MyFeedbackFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends FragmentActivity {

	@ViewInject(R.id.back)
	ImageView backButton ;
	@ViewInject(R.id.pager)
	ViewPager pager ;
	@ViewInject(R.id.feedback)
	RadioButton feedbackTab;
	@ViewInject(R.id.my_feedback)
	RadioButton myFeedbackTab;
	private FragmentStatePagerAdapter pagerAdapter;
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Starts at 0, so the pager first shows the FeedbackFragment page.
	 */
	int currentIndex = 0 ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		ViewUtils.inject(this);
		initPager();
		bindBackButton();
	}

	private void bindBackButton(){
		backButton.setOnClickListener(new FeedbackCloseListener(this));
	}
	private void initPager(){
		// onCreate calls bindBackButton after initPager, so this listener is replaced and
		// FeedbackCloseListener is the one that stays on the back button.
		backButton.setOnClickListener(new FeedbackBackListener(this));

		fragments.add(new FeedbackFragment());
		fragments.add(new MyFeedbackFragment());
		pagerAdapter = new FeedbackPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new FeedbackPageChangeListener(this));

		feedbackTab.setOnClickListener(new FeedbackTabListener(this));
		myFeedbackTab.setOnClickListener(new MyFeedbackTabListener(this));
		pager.setCurrentItem(currentIndex);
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
