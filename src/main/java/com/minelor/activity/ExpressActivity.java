/*
 * Shows one order's goods summary and its express tracking log. onCreate reads the order id from
 * the intent, attaches ExpressTrackAdapter to the list and calls loadExpress. loadExpress sends
 * phone, userKey and order id to the express path and hands the response to ExpressDataCallback.
 * bindOrder fills the header views from an OrderResponse.Order, and refreshEmptyView redraws the
 * list from items and toggles the placeholder text.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.ExpressInfo;
import com.minelor.model.OrderResponse;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.GrapeListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ExpressActivity extends Activity {
	private final String orderInfoPath = "order/info";
	private final String expressPath = "express";
	OrderResponse orderResponse;
	int orderId;
	ExpressInfo express;
	/**
	 * Log entries backing the adapter; refreshEmptyView decides the placeholder from its size.
	 */
	List<OrderResponse.LogEntry> items = new ArrayList<OrderResponse.LogEntry>();
	BaseAdapter adapter;
	@ViewInject(R.id.goods_totle)
	TextView goodsTotalView;
	@ViewInject(R.id.goods_name)
	TextView goodsNameView;
	@ViewInject(R.id.goods_count)
	TextView goodsCountView;
	@ViewInject(R.id.orders_time)
	TextView orderTimeView;
	@ViewInject(R.id.goods_icon)
	ImageView goodsIconView;
	@ViewInject(R.id.exchangename)
	TextView exchangeNameView;
	@ViewInject(R.id.exchangenums)
	TextView exchangeNumsView;
	@ViewInject(R.id.express_text)
	TextView expressTextView;
	@ViewInject(R.id.exchangeimg)
	ImageView exchangeImgView;
	@ViewInject(R.id.list)
	GrapeListview expressList;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.neterror)
	LinearLayout netErrorLayout;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.top)
	LinearLayout topLayout;
	@ViewInject(R.id.goods)
	LinearLayout goodsLayout;

	class ViewHolder {
		TextView text;
		TextView time;
		ImageView icon;
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * The order time is read as epoch seconds and multiplied by 1000 for milliseconds, so
	 * "1500000000" becomes 1500000000000 ms. A non-numeric value makes parseLong throw. Images
	 * load only for non-null, non-empty URLs; otherwise the view keeps its current image.
	 */
	final void bindOrder(OrderResponse.Order order) {
		topLayout.setFocusable(true);
		topLayout.setFocusableInTouchMode(true);
		topLayout.requestFocus();
		goodsTotalView.setText(ParamEncoder
				.formatPrice(order.getGoodsPrice())
				+ "");
		goodsNameView.setText(order.getGoodsName());
		goodsCountView.setText(order.getGoodsCount() + "");
		if (order.getGoodsIcon() != null && !order.getGoodsIcon().equals("")) {
			ImageLoader.getInstance().displayImage(order.getGoodsIcon(), goodsIconView);
		}
		DateTime createTime = new DateTime(new Date(
				Long.parseLong(order.getOrderTime()) * 1000));
		orderTimeView.setText(createTime.toString("yyyy-MM-dd HH:mm"));
		exchangeNameView.setText(order.getExchangeName());
		exchangeNumsView.setText(order.getExchangeNums() + "");
		if (order.getExchangeImg() != null && !order.getExchangeImg().equals("")) {
			ImageLoader.getInstance().displayImage(order.getExchangeImg(), exchangeImgView);
		}
	}

	/**
	 * Notifies the adapter first, then shows the express text only when there are no log entries.
	 */
	final void refreshEmptyView() {
		adapter.notifyDataSetChanged();
		if (items.size() > 0) {
			expressTextView.setVisibility(View.GONE);
		} else {
			expressTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuliu);
		ViewUtils.inject(this);
		// initViews must run before loadExpress because it sets orderId, which the request sends.
		initViews();
		bindClicks();
		initAdapter();
		loadExpress();
	}

	private void initAdapter() {
		adapter = new ExpressTrackAdapter(this);
		expressList.setAdapter(adapter);
	}

	private void bindClicks() {
		backButton.setOnClickListener(new ExpressCloseListener(this));
		netErrorLayout.setOnClickListener(new ExpressRefreshListener(this));
		goodsLayout.setOnClickListener(new OpenGoodsListener(this));
	}

	private void initViews() {
		titleView.setText(R.string.wuliu);
		// Without an "orders_id" extra the id is 0, and that 0 is still sent by loadExpress.
		orderId = getIntent().getIntExtra("orders_id", 0);
		expressList.setHasMoreItems(false);
	}

	/**
	 * The info value is "phone|userKey|orderId", encoded with ParamEncoder.encode; the user agent
	 * is set on the shared client before the GET.
	 */
	final void loadExpress() {
		com.lidroid.xutils.http.RequestParams httpRequest = new com.lidroid.xutils.http.RequestParams();
		StringBuilder infoValue = new StringBuilder();
		infoValue.append(TTHApplication.phone);
		infoValue.append("|");
		infoValue.append(TTHApplication.userKey);
		infoValue.append("|");
		infoValue.append(orderId + "");
		httpRequest.addQueryStringParameter("info", ParamEncoder.encode(infoValue.toString(), ""));
		Logger.debug("http://www.appserver.example/" + expressPath);
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils
				.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.appserver.example/" + expressPath, httpRequest,
				new ExpressDataCallback(this));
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
