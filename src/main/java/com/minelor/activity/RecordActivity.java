/*
 * Lists the user's orders with pull-to-refresh and paging, and lets an order's receipt be
 * confirmed. initViews sets up the refresh header and the PagingListView, then requests page 1
 * through loadOrderPage(true). onCreate shows the loading layout after that asynchronous request
 * is sent. Both requests pipe-join their fields into one encoded "info" query parameter and give
 * the reply to a callback that receives this activity. OrderListCallback also gets the init flag,
 * so it can tell a fresh load from a further page.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.listview.PagingListView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Order;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends Activity {

	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.list)
	PagingListView listView;
	@ViewInject(R.id.neterror)
	LinearLayout netErrorLayout;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.listnull)
	LinearLayout emptyLayout;
	@ViewInject(R.id.tv_listnull_content)
	TextView listNullTxt;
	@ViewInject(R.id.list_header)
	PtrClassicFrameLayout refreshLayout;
	BaseAdapter adapter;
	List<Order> records = new ArrayList<Order>();
	private final String orderPath = "order";
	private final String receiverPath = "receiver";
	/**
	 * 1-based page counter: loadOrderPage(true) resets it to 1, and each false call moves it to
	 * the next page before the request is built.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.record);
		ViewUtils.inject(this);
		initViews();
		setListeners();
		// This runs after initViews has already sent the first request, so the loading layout is
		// visible while that reply is pending.
		showLoading();
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	private void setListeners() {

		backButton.setOnClickListener(new RecordBackClickListener(this));
		netErrorLayout.setOnClickListener(new RecordRefreshClickListener(this));
	}

	private void initViews() {

		// Keeps the pull header on screen for as long as a refresh is running.
		refreshLayout.setKeepHeaderWhenRefresh(true);

		// Recolors the header's title text, found by the header's own view id.
		TextView refreshHeader = (TextView) refreshLayout.getHeader()
				.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
		refreshHeader.setTextColor(getResources().getColor(
				R.color.profit_text_black));
		refreshLayout.setPtrHandler(new RecordPullToRefreshHandler(this));

		titleView.setText(getString(R.string.record));
		adapter = new RecordAdapter(this);
		listView.setAdapter(adapter);
		// Paging starts disabled, so the list does not ask for more pages until it is told more
		// items exist.
		listView.setHasMoreItems(false);
		listView.setPagingableListener(new PagingLoadListener(this));
		loadOrderPage(true);
	}

	/**
	 * Shows the loading layout, then sends phone|userKey|orderId (order 42 ends in "|42") to the
	 * receiver path, with ReceiveConfirmCallback taking the reply.
	 */
	public void confirmReceipt(int orderId) {
		showLoading();
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone);
		info.append("|");
		info.append(TTHApplication.userKey);
		info.append("|");
		info.append(orderId);
		params.addQueryStringParameter("info",
				ParamEncoder.encode(info.toString(), ""));

		Logger.log("http://www.service.example/" + receiverPath);

		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + receiverPath, params,
				new ReceiveConfirmCallback(this));

	}

	/**
	 * init true reloads from page 1; false asks for the next page. Example: after page 3, a false
	 * call requests page 4, and a true call requests page 1.
	 */
	public void loadOrderPage(boolean init) {
		if (init) {
			pageIndex = 1;
		} else {
			pageIndex++;
		}
		RequestParams params = new RequestParams();
		StringBuilder info = new StringBuilder();
		info.append(TTHApplication.phone);
		info.append("|");
		info.append(TTHApplication.userKey);
		info.append("|");
		info.append(pageIndex);
		params.addQueryStringParameter("info",
				ParamEncoder.encode(info.toString(), ""));

		Logger.log("http://www.service.example/" + orderPath);

		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpMethod.GET,
				"http://www.service.example/" + orderPath, params,
				new OrderListCallback(RecordActivity.this, init));
	}

	/**
	 * Holds one order row's views for RecordAdapter to bind.
	 */
	class RecordViewHolder {
		LinearLayout itemLayout;
		ImageView icon;
		TextView total;
		TextView typeName;
		TextView price;
		TextView status;
		Button receiverButton;
		Button logisticsButton;
		TextView goodsCount;
		LinearLayout bottomButtons;
		TextView name;
		TextView bottomLine;
	}

	/**
	 * MobclickAgent needs each onResume to be paired with the onPause below.
	 */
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
