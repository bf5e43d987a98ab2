/*
 * Displays the details of one order. The intent's "type" picks either the full layout (type 3,
 * with receiver and logistics sections) or the short one, and "orders_id" names the order.
 * onCreate injects the views, sends the order-info request, wires the listeners and shows the
 * loading view. OrdersLoadCallback receives the activity, and fillOrderInfo writes the order into
 * the views. Every use of a logistics or receiver view is guarded by orderType == 3, because only
 * that case inflates the full layout.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Order;
import com.minelor.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import org.joda.time.DateTime;

public class OrdersActivity extends Activity {

	/**
	 * Path segment that requestOrderInfo appends to the base URL.
	 */
	final private String orderInfoPath = "order/info";
	final private String expressPath = "express";
	@ViewInject(R.id.goods_totle)
	TextView unitPriceView;
	@ViewInject(R.id.orders_status)
	TextView statusView;
	@ViewInject(R.id.goods_name)
	TextView goodsNameView;
	@ViewInject(R.id.orders_id)
	TextView orderIdView;
	@ViewInject(R.id.goods_count)
	TextView goodsCountView;
	@ViewInject(R.id.orders_name)
	TextView nameView;
	@ViewInject(R.id.orders_phone)
	TextView phoneView;
	@ViewInject(R.id.orders_address)
	TextView addressView;
	@ViewInject(R.id.orders_time)
	TextView timeView;
	@ViewInject(R.id.info)
	TextView infoView;
	@ViewInject(R.id.goods_icon)
	ImageView iconView;
	/**
	 * Read from the "orders_id" extra in initViews, defaulting to 0 when the extra is absent, and
	 * sent as the third field of the request.
	 */
	int orderId;
	Order order;
	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageView backButton;
	@ViewInject(R.id.neterror)
	LinearLayout errorLayout;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;

	@ViewInject(R.id.total)
	TextView totalPriceView;
	@ViewInject(R.id.logistics)
	Button logisticsButton;
	@ViewInject(R.id.goods)
	LinearLayout goodsLayout;
	@ViewInject(R.id.account)
	TextView accountView;
	@ViewInject(R.id.lay_account)
	LinearLayout accountLayout;
	@ViewInject(R.id.lay_logistics)
	LinearLayout logisticsLayout;
	// type 3 uses the full layout with receiver and logistics details
	int orderType = 0;

	/**
	 * showLoading is called at the end of onCreate, after the request has already been sent from
	 * initViews.
	 */
	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type must be read before setContentView, because it decides which layout is inflated
		// and therefore which views injection can find.
		orderType = getIntent().getIntExtra("type",0);
		if(orderType==3){
			setContentView(R.layout.orders);
		}else{
			setContentView(R.layout.orders_s);
		}
		
		ViewUtils.inject(this);
		initViews();
		setupListeners();
		// The request is already out at this point: initViews sent it before the listeners were
		// attached.
		showLoading();
	}

	/**
	 * Requires order to be set, and this class never assigns it. Status codes 0 to 5 each set a
	 * label and a colour: 0 (paid) and 2 (shipped) are red, and the rest are grey. Codes 1, 2 and
	 * 4 show the logistics section, while 0, 3 and 5 hide it. Any other code leaves the status
	 * view as the layout defines it.
	 */
	final void fillOrderInfo() {
		unitPriceView.setText(com.minelor.util.ParamEncoder.formatPrice(order.getGoodsPrice())+"");
		switch (order.getOrdersStatus()) {
		case 0:
			statusView.setTextColor(getResources().getColor(
					R.color.task_red));
			statusView.setText("已支付");
			if(orderType==3){
			logisticsLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			statusView.setTextColor(getResources().getColor(
					R.color.task_grey));
			statusView
					.setText("已完成");
			if(orderType==3){
			logisticsLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			statusView.setTextColor(getResources().getColor(
					R.color.task_red));
			statusView
					.setText("已发货");
			if(orderType==3){
			logisticsLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			statusView.setTextColor(getResources().getColor(
					R.color.task_grey));
			statusView
					.setText("交易取消");
			if(orderType==3){
			logisticsLayout.setVisibility(View.GONE);
			}
			break;
		case 4:
			statusView.setTextColor(getResources().getColor(
					R.color.task_grey));
			statusView
					.setText("已签收");
			if(orderType==3){
			logisticsLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			statusView.setTextColor(getResources().getColor(
					R.color.task_grey));
			statusView.setText("交易失败");
			if(orderType==3){
			logisticsLayout.setVisibility(View.GONE);
			}
			break;
		}
		// For goods type 3, the account layout keeps its layout-defined visibility. For other
		// types, a null or empty info string hides the layout; for example, an info of "" gives
		// GONE.
		if(order.getGoodsType()!=3){
		if(order.getOrdersInfo()==null||"".equals(order.getOrdersInfo())){
			accountLayout.setVisibility(View.GONE);
		}else{
			accountLayout.setVisibility(View.VISIBLE);
			accountView.setText(order.getOrdersInfo());
		}
		}
		goodsNameView.setText(order.getGoodsName());
		orderIdView.setText(order.getOrdersId() + "");
		goodsCountView.setText(order.getGoodsCount() + "");
		totalPriceView.setText(com.minelor.util.ParamEncoder.formatPrice(order.getGoodsTotal())+"");

		// The icon is loaded only for a non-empty URL; otherwise iconView keeps whatever the
		// layout gives it.
		if (order.getGoodsIcon() != null
				&& !order.getGoodsIcon().equals("")) {
			ImageLoader.getInstance().displayImage(
					order.getGoodsIcon(), iconView);
		}
		// create time is in seconds
		DateTime time = new DateTime(new Date(
				Long.parseLong(order.getCreateTime()) * 1000));
		timeView.setText(time.toString("yyyy-MM-dd HH:mm")
				+ "");
		// Receiver fields are filled only for type 3, the full layout.
		if(orderType==3){
		nameView.setText(order.getName() + "");
		phoneView.setText(order.getPhone());
		addressView.setText(order.getAddress());
		}
	}

	private void setupListeners() {

		backButton.setOnClickListener(new OrdersBackListener(this));
		errorLayout.setOnClickListener(new OrdersRefreshListener(this));
		// The logistics button gets its listener only for type 3.
		if(orderType==3){
		logisticsButton.setOnClickListener(new OrdersExpressListener(this));
		}
		goodsLayout.setOnClickListener(new OrdersGoodsListener(this));
	}

	/**
	 * Sends phone|userKey|orderId as the encoded "info" value; for example, order 42 gives a
	 * string ending in "|42". OrdersLoadCallback, which holds this activity, handles the response.
	 */
	final void requestOrderInfo() {

		RequestParams params = new RequestParams();
		StringBuilder json = new StringBuilder();
		json.append(TTHApplication.phone).append("|");
		json.append(TTHApplication.userKey).append("|");
		json.append(orderId);

		String paramAsJson = json.toString();
		params.addQueryStringParameter("info", com.minelor.util.ParamEncoder.encode(paramAsJson, ""));

		Logger.log("http://www.service.example/"+orderInfoPath);
		Logger.log("http://www.service.example/"+orderInfoPath);
		TTHApplication.httpUtils.configUserAgent(com.minelor.util.ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/"+orderInfoPath,
				params, new OrdersLoadCallback(this));

	}

	private void initViews() {
		titleView.setText(R.string.orders);
		orderId = getIntent().getIntExtra("orders_id", 0);
		requestOrderInfo();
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
