/*
 * Lets the user add and remove navigation entries. A three-page ViewPager shows HotAppFragment,
 * HotUrlFragment and OtherUrlFragment, each given its own listener built with this activity. A row
 * of title views made from R.array.nav_title acts as tabs and is recolored when pages change. A
 * two-cell grid offers a batch-add dialog and an outbound link. A drag grid shows LockNavigation
 * rows loaded from the database; tapping one asks for confirmation, then deletes it from the
 * database and the adapter. onCreate must call initData before initPager, because the pager and
 * adapters read the fragments, lockNavs and title views that initData builds.
 */
package com.minelor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.LockNavigation;
import com.minelor.ui.HotAppFragment;
import com.minelor.ui.HotUrlFragment;
import com.minelor.ui.OtherUrlFragment;
import com.minelor.view.DragGridView;
import com.minelor.view.ExplosionField;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NavAddActivity extends FragmentActivity {
	private TypedArray icons;
	private String[] titles;

	ExplosionField explosionField;

	@ViewInject(R.id.indicator)
	private UnderlinePageIndicator indicator;

	@ViewInject(R.id.title)
	TextView titleView;

	@ViewInject(R.id.back)
	ImageView backView;

	@ViewInject(R.id.draggrid)
	DragGridView dragGrid;

	@ViewInject(R.id.grid)
	GridView grid;

	@ViewInject(R.id.pager)
	public ViewPager pager;
	
	@ViewInject(R.id.nav_title)
	LinearLayout navTitleLayout;

	@ViewInject(R.id.head)
	LinearLayout headLayout;
	
	/**
	 * Pages in display order; the pager adapter's getItem indexes this list, so its fixed count of
	 * 3 relies on exactly three entries.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	com.minelor.ui.HotAppFragment fragmentOne;
	com.minelor.ui.HotUrlFragment fragmentTwo;
	private OtherUrlFragment fragmentThree;
	
	private FragmentPagerAdapter pagerAdapter;
	BaseAdapter gridAdapter;
	com.minelor.adapter.NavigationAdapter dragAdapter;
	/**
	 * Static handle set in initData; it holds the most recently created instance.
	 */
	public static NavAddActivity instance = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.nav_add);
		ViewUtils.inject(this);
		initData();
		initPager();
		initBackButton();

	}

	private void initPager() {
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(final int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return 3;
			}
		};
		// With three pages, a limit of 3 keeps every page's fragment alive while the user switches
		// between them.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(pagerAdapter);

		// Requests focus on the header so initial focus lands there rather than on a focusable
		// view inside a page.
		headLayout.setFocusable(true);
		headLayout.setFocusableInTouchMode(true);
		headLayout.requestFocus();
		// The indicator takes over as the pager's page listener, so page callbacks are registered
		// on the indicator and forwarded from it.
		indicator.setViewPager(pager);
		indicator.setFades(false);

		indicator.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				updateTitleColor(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// selectedIndex is also 0 at this point, so the first call resets child 0 and then
		// highlights it, leaving page 0 marked.
		updateTitleColor(0);
		// Two cells: position 0 opens batch-add, and any other position (only 1 here) opens a
		// link. Each call inflates a fresh view and ignores convertView.
		gridAdapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, final ViewGroup parent) {

				if (position == 0) {
					convertView = LayoutInflater.from(NavAddActivity.this).inflate(
							R.layout.more, null);
					final ImageView icon = (ImageView) convertView
							.findViewById(R.id.more);
					Drawable addicon = getResources().getDrawable(
							R.drawable.lock_add);
					// setBackground needs API 16; older devices fall back to
					// setBackgroundDrawable.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						icon.setBackground(addicon);
					} else {

						icon.setBackgroundDrawable(addicon);
					}
					TextView title = (TextView) convertView.findViewById(R.id.title);
					title.setText(getString(R.string.nav_add_batch));
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// isReady is set to true at the start of initData, so taps are honored
							// once the activity is created.
							if (isReady) {

								NavAddAllDialog.getInstance().showDialog(parent,
										HotAppContent.getApps());
							}
						}
					});
				} else {
					convertView = LayoutInflater.from(NavAddActivity.this).inflate(
							R.layout.more, null);
					final ImageView icon = (ImageView) convertView
							.findViewById(R.id.more);
					Drawable addicon = getResources().getDrawable(
							R.drawable.lock_pf);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						icon.setBackground(addicon);
					} else {

						icon.setBackgroundDrawable(addicon);
					}
					TextView title = (TextView) convertView.findViewById(R.id.title);
					title.setText(getString(R.string.app_name));
					convertView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = null;
							// Constants.TEST picks a market link for this package's own id;
							// otherwise a fixed web address is opened.
							if (Constants.TEST) {
								Uri uri = Uri.parse("market://details?id="
										+ getPackageName());
								intent = new Intent(Intent.ACTION_VIEW, uri);
							} else {
								Uri uri = Uri
										.parse("http://www.app-server.example/attract");
								intent = new Intent(Intent.ACTION_VIEW, uri);
							}
							// startActivity throws ActivityNotFoundException if no installed app
							// handles the VIEW intent.
							startActivity(intent);

						}
					});
				}

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				// Clicks are wired directly onto each cell view, so item ids and objects are not
				// used by this grid.
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return 2;
			}
		};
		grid.setAdapter(gridAdapter);

		// lockNavs has already been replaced by the database rows in initData; if findAll threw,
		// the empty list from the field initializer is used.
		dragAdapter = new com.minelor.adapter.NavigationAdapter(lockNavs,getApplicationContext());
		dragGrid.setAdapter(dragAdapter);
		dragGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// A new dialog is built for each tap and captures the tapped position.
				Dialog dialog = new AlertDialog.Builder(NavAddActivity.this)
						.setTitle("")
						// 设置对话框的图标
						.setIcon(R.drawable.cry)
						// 设置对话框的标题
						.setTitle(R.string.nav_add_delete_hint)
						.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {

									}
								})
						// 设置一个PositiveButton
						.setPositiveButton(R.string.sure,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										try {
											// The row is read with getNavigation(position) before
											// the list entry is removed. A DbException is only
											// logged, and the list entry is removed either way.
											TTHApplication.dbUtils
													.delete(dragAdapter.getNavigation(position));
										} catch (DbException e) {
											e.printStackTrace();
										}
										// remove(int) removes by index, and notifyDataSetChanged
										// redraws the grid so later positions shift down by one.
										dragAdapter.getNavigations().remove(position);
										dragAdapter.notifyDataSetChanged();
									}
								}).create();
				// Touching outside does not dismiss the dialog, so the user must choose cancel or
				// confirm.
				dialog.setCanceledOnTouchOutside(false);

				dialog.show();
			}
		});
	}

	private void initBackButton() {
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	/**
	 * Starts empty; initData swaps in the list returned by the database.
	 */
	private List<LockNavigation> lockNavs = new ArrayList<LockNavigation>();

	private void initData() {
		isReady = true;
		instance = this;
		// Attaches an ExplosionField to this activity's window and keeps it in a package-visible
		// field.
		explosionField = ExplosionField.attach2Window(this);
		try {
			lockNavs = TTHApplication.dbUtils.findAll(LockNavigation.class);
		} catch (DbException e) {
			e.printStackTrace();
		}

		fragmentOne = new HotAppFragment();
		fragmentTwo = new HotUrlFragment();
		fragmentThree = new OtherUrlFragment();
		// Each fragment gets a listener constructed with this activity, so callbacks from the
		// pages can reach its views and adapters.
		fragmentOne.setListener(new NavAddTypeZeroListener(this));
		fragmentTwo.setNavigationListener(new NavAddTypeOneListener(this));
		fragmentThree.setCallback(new NavAddAnyListener(this));

		fragments.add(fragmentOne);
		fragments.add(fragmentTwo);
		fragments.add(fragmentThree);

		titles = getResources().getStringArray(R.array.nav_title);
		icons = getResources().obtainTypedArray(R.array.nav_icon);

		titleView.setText(getString(R.string.nav_add));

		// One title view per array entry, tagged with its index, which is the pager page it
		// selects. updateTitleColor calls getChildAt for page indexes, so the array needs at least
		// three entries.
		for (int i = 0; i < titles.length; i++) {
			View convertView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.title_item, navTitleLayout, false);
			TextView titleText = (TextView) convertView
					.findViewById(R.id.title);
			titleText.setText(titles[i]);

			convertView.setOnClickListener(new OnTitleClickListener(i));
			navTitleLayout.addView(convertView);
		}
	}

	/**
	 * Click handler that moves the pager to the page index fixed at construction.
	 */
	protected class OnTitleClickListener implements OnClickListener {
		private int position = 0;

		public OnTitleClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(position);
		}

	}

	/**
	 * Index of the title currently drawn in the selected color.
	 */
	private int selectedIndex = 0;

	/**
	 * Example: moving from page 0 to 2 resets child 0 to the normal color, colors child 2 as
	 * selected and stores 2.
	 */
	void updateTitleColor(int now) {
		TextView title1 = (TextView) navTitleLayout.getChildAt(selectedIndex)
				.findViewById(R.id.title);
		title1.setTextColor(getResources().getColor(R.color.exchange_title_text));
		TextView title2 = (TextView) navTitleLayout.getChildAt(now)
				.findViewById(R.id.title);
		title2.setTextColor(getResources().getColor(R.color.exchange_title_text_select));
		selectedIndex = now;
	}

	boolean isReady;

	@Override
	protected void onPause() {
		super.onPause();

	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
