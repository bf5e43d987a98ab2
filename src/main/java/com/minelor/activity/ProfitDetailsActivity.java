/*
 * Shows a paged, sectioned list of price records under one of two tabs, chosen by the intent's
 * "type" extra, along with active and inactive totals from a PriceSummary. onCreate builds a
 * load-more footer, sets up the tab state and adapter, then calls loadPage(true, type). That sends
 * a GET whose "info" parameter packs phone, user key, type and page, and it passes this activity,
 * the type and the first-page flag to ProfitLoadCallback. The adapter renders profitItems;
 * updateSummary writes the totals and ends the load cycle through onLoadComplete. Reaching the
 * list's end calls onLoadMore, which asks for the next page.
 */
package com.minelor.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.PriceRecord;
import com.minelor.model.PriceSummary;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.PinnedSectionListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfitDetailsActivity extends Activity implements PinnedSectionListView.LoadMoreListener {

	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.active_price)
	TextView activePrice;
	@ViewInject(R.id.inactive_price)
	TextView inactivePrice;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.inactive)
	LinearLayout inactiveLayout;
	@ViewInject(R.id.active)
	LinearLayout activeLayout;
	@ViewInject(R.id.active_line)
	TextView activeLine;
	@ViewInject(R.id.inactive_line)
	TextView inactiveLine;
	@ViewInject(R.id.list)
	PinnedSectionListView listView;
	@ViewInject(R.id.neterror)
	LinearLayout netErrorLayout;
	/**
	 * profitItems and priceSummary are the shared state the adapter and updateSummary read; both
	 * start empty, so getCount returns 0 until data arrives.
	 */
	ProfitAdapter adapter;
	PriceSummary priceSummary = new PriceSummary();
	List<PriceRecord> profitItems = new ArrayList<PriceRecord>();

	private LayoutInflater inflater;
	private RelativeLayout loadmoreView;
	private View loadmoreProgressBar;
	private TextView loadmoreText;
	private AnimationDrawable loadmoreDrawable;
	private final String infoPath = "incomeinfo";
	/**
	 * page is 1-based: loadPage resets it to 1 for a fresh load and increments it before each
	 * load-more request, so the first load-more asks for page 2.
	 */
	int page = 1;
	/**
	 * type 0 makes the inactive tab current and its rows clickable; any other value makes the
	 * active tab current.
	 */
	int type = 0;
	Set<String> seenKeys = new HashSet<String>();
	/**
	 * Set by onLoadMore and cleared only by onLoadComplete, so repeated end-of-list events during
	 * one request send no extra requests.
	 */
	private boolean scrolllock = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profit_details);
		ViewUtils.inject(this);

		// The footer is added before initViews calls setAdapter, because older ListView versions
		// require footers to be added before the adapter is set.
		init_loadmore();
		initViews();
		setListeners();
		// type already holds the intent value here, because initViews read it.
		loadPage(true,type);
	}

	private void init_loadmore() {

		inflater = LayoutInflater.from(this);
		loadmoreView = (RelativeLayout) inflater.inflate(
				R.layout.pay_vip_up_moredata, null);
		loadmoreProgressBar = loadmoreView.findViewById(R.id.loadmore_foot_progressbar);
		loadmoreText = (TextView) loadmoreView.findViewById(R.id.loadmore_foot_text);
		// The footer indicator's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		loadmoreDrawable = (AnimationDrawable) loadmoreProgressBar.getBackground();
		listView.addFooterView(loadmoreView);

	}
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}
	private void setListeners() {
		inactiveLayout.setOnClickListener(new ProfitDetailsTabOneClickListener(
				this));
		activeLayout.setOnClickListener(new ProfitDetailsTabTwoClickListener(
				this));
		backButton
				.setOnClickListener(new ProfitDetailsBackClickListener(this));
		netErrorLayout
				.setOnClickListener(new ProfitDetailsRefreshClickListener(this));
	}

	private void initViews() {
		type = this.getIntent().getIntExtra("type", 0);
		// The current tab shows its underline and is disabled so tapping it does nothing; only the
		// other tab stays clickable.
		if (type == 0) {
			activeLine.setVisibility(View.GONE);
			inactiveLine.setVisibility(View.VISIBLE);
			inactiveLayout.setEnabled(false);
			activeLayout.setEnabled(true);
		} else {
			activeLine.setVisibility(View.VISIBLE);
			inactiveLine.setVisibility(View.GONE);
			inactiveLayout.setEnabled(true);
			activeLayout.setEnabled(false);
		}
		titleView.setText(this.getString(R.string.profit_details));
		adapter = new ProfitAdapter();
		listView.setAdapter(adapter);
		listView.setShadowVisible(false);
		listView.setLoadingMoreListener(this);
		ConfigApi.fetchDynamicConfig(getApplicationContext());
	}
	@Override
	public void onLoadMore() {
		loadmoreProgressBar.setVisibility(View.VISIBLE);
		loadmoreText.setVisibility(View.VISIBLE);
		// The footer animation starts even when scrolllock blocks a new request, because the
		// request already running ends in onLoadComplete, which stops it.
		loadmoreDrawable.start();
		
		if(!scrolllock){
			scrolllock = true;
			loadPage(false,type);
		}
	}
	public void onLoadComplete() {

		// The drawable is stopped only if it is running, so onLoadComplete can be called again
		// without effect on the animation.
		if(loadmoreDrawable!=null){
			if(loadmoreDrawable.isRunning()){
				loadmoreDrawable.stop();
			}
		}
		
		loadmoreProgressBar.setVisibility(View.GONE);
		loadmoreText.setVisibility(View.GONE);
		scrolllock = false;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * setloading true means a fresh first page behind the full-screen loading layout; false means
	 * the next page behind the footer. Example: after two load-mores page is 3, and a refresh sets
	 * it back to 1.
	 */
	public void loadPage(boolean setloading, int type) {
		if (setloading) {
			showLoading();
			page = 1;
		}else{
			page++;
		}
		RequestParams params = new RequestParams();
		// info is pipe-joined as phone|userKey|type|page, so type 0 and page 2 end in "|0|2". It
		// is then encoded with ParamEncoder.encode into a single query parameter.
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone);
		info.append("|");
		info.append(TTHApplication.userKey);
		info.append("|");
		info.append(type);
		info.append("|");
		info.append(page);
		params.addQueryStringParameter("info",
				ParamEncoder.encode(info.toString(), ""));

		Logger.log("http://www.service.example/" + infoPath);

		// The user agent is set on the shared httpUtils before every send, since other screens use
		// the same instance.
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + infoPath, params, new ProfitLoadCallback(this,type,setloading));

	}
	/**
	 * Writes both totals and then calls onLoadComplete, so each call also releases scrolllock and
	 * refreshes the list.
	 */
	final void updateSummary(){
		activePrice.setText(priceSummary.getActivePrice());
		inactivePrice.setText(priceSummary.getInactivePrice());
		onLoadComplete();
	}

	class ProfitViewHolder {
		TextView createTimeView;
		TextView contentView;
		TextView priceView;
		LinearLayout layoutView;
		ImageView moreRightView;
	}

	class ProfitAdapter extends BaseAdapter implements PinnedSectionListView.PinnedItemAdapter {
		final ProfitDetailsActivity activity = ProfitDetailsActivity.this;

		@Override
		public int getCount() {
			return profitItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Every call inflates a new row for its view type and binds it, whatever convertView
			// holds.
			ProfitViewHolder holder = new ProfitViewHolder();
			// create time is stored in seconds
			org.joda.time.DateTime date = new org.joda.time.DateTime(new Date(
					Long.parseLong(profitItems.get(position).getCreateTime()) * 1000));

			// Records whose isSelected is true render as month headers (yyyy-MM). All others
			// render as items with day, content and formatted price. A non-numeric createTime
			// makes parseLong throw NumberFormatException.
			switch (getItemViewType(position)) {
			case 0:

				convertView = LayoutInflater.from(getApplication()).inflate(
						R.layout.profit_item, null);

				holder.createTimeView = (TextView) convertView
						.findViewById(R.id.create_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.content);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				holder.layoutView = (LinearLayout) convertView
						.findViewById(R.id.layout);
				holder.moreRightView = (ImageView) convertView
						.findViewById(R.id.more_right);
				convertView.setTag(holder);

				ProfitViewHolder profitViewHolder = (ProfitViewHolder) convertView
						.getTag();

				profitViewHolder.createTimeView.setText(date.toString("yyyy-MM-dd"));
				profitViewHolder.contentView.setText(profitItems.get(position).getContent());
				profitViewHolder.priceView.setText(ParamEncoder.formatPrice(profitItems.get(position).getPrice())+"");
				// Only the type 0 tab gets the arrow and a click listener. The else branch clears
				// the listener explicitly.
				if(type==0){
					profitViewHolder.moreRightView.setVisibility(View.VISIBLE);
					profitViewHolder.layoutView.setOnClickListener(new ProfitItemClickListener(this, position));
				}else{
					profitViewHolder.layoutView.setOnClickListener(null);
					profitViewHolder.moreRightView.setVisibility(View.INVISIBLE);
				}

				break;
			case 1:
				convertView = LayoutInflater.from(getApplication()).inflate(
						R.layout.profit_title_item, null);
				holder.createTimeView = (TextView) convertView
						.findViewById(R.id.create_time);
				holder.createTimeView.setText(date.toString("yyyy-MM"));
				break;

			}

			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values, 0 and 1, that getItemViewType returns.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {

			int itemViewType = -1;

			// isSelected on a record marks it as a section header in this adapter.
			if (profitItems.get(position).isSelected()) {
				itemViewType = 1;
			} else {
				itemViewType = 0;
			}

			return itemViewType;
		}

		@Override
		public boolean isItemPinned(int position) {
			boolean isPinned = false;
			// Only adapter position 1 reports as pinned, whichever rows are headers.
			if (position == 1) {
				isPinned = true;
			}
			return isPinned;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent needs a matching onResume and onPause call for each visible session of
		// this activity.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
