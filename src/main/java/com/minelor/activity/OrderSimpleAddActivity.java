/*
 * Shows a single-item order form. The goods passed in the intent supply the unit price and the
 * starting total, the quantity field starts at 1, and the user's balance is fetched from the
 * "income" endpoint. updateBalance compares the total against the balance to choose between the
 * buy layout and the top-up layout. The quantity buttons, the text watcher, and the submit, invite
 * and site buttons each get a listener object that receives the activity, so quantity, unitPrice,
 * totalPrice, account and balance are state shared between them.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Goods;
import com.minelor.model.Profit;
import com.minelor.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class OrderSimpleAddActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;
	@ViewInject(R.id.back)
	ImageView backButton;
	
	@ViewInject(R.id.buy_layout)
	LinearLayout buyLayout;
	@ViewInject(R.id.money_layout)
	LinearLayout moneyLayout;
	@ViewInject(R.id.invite)
	Button inviteButton;
	@ViewInject(R.id.more)
	Button moreButton;
	@ViewInject(R.id.order_price)
	TextView orderPriceView;
	@ViewInject(R.id.count)
	EditText countEdit;
	@ViewInject(R.id.order_allprice)
	TextView allPriceView;
	@ViewInject(R.id.order_userprice)
	TextView userPriceView;
	@ViewInject(R.id.order_password)
	EditText passwordEdit;
	@ViewInject(R.id.countadd)
	Button addCountButton;
	@ViewInject(R.id.countdel)
	Button delCountButton;
	@ViewInject(R.id.add)
	Button addButton;
	
	/**
	 * Path segment that requestIncome appends to the base URL.
	 */
	private final String incomeType = "income";
	private final String buyType="buy";
	/**
	 * Read by updateBalance but never assigned in this class, so it must be set before
	 * updateBalance runs.
	 */
	Profit account;
	int quantity = 1;
	Goods goods;
	double unitPrice;
	double totalPrice;
	double balance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orders_simple);
		ViewUtils.inject(this);
		// initViews runs first because it sets unitPrice and totalPrice from the goods, and the
		// balance check compares against those values.
		initViews();

		setupListeners();
		requestIncome();
	}
	final void requestIncome() {

		// Builds the "info" query value as phone|userKey, passes it through ParamEncoder.encode,
		// and sends a GET on the shared HTTP client. OrderSimpleAddIncomeCallback, which holds
		// this activity, receives the result.
		RequestParams params = new RequestParams();
		StringBuilder json = new StringBuilder();
		json.append(TTHApplication.phone).append("|");
		json.append(TTHApplication.userKey);

		String paramAsJson = json.toString();
		params.addQueryStringParameter("info", com.minelor.util.ParamEncoder.encode(paramAsJson, ""));

		Logger.log("http://www.service.example/"+incomeType);

		// The user agent is set on the shared client before each send, because every screen shown
		// here sends through the same TTHApplication.httpUtils.
		TTHApplication.httpUtils.configUserAgent(com.minelor.util.ParamEncoder.getUserAgent());

		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/"+incomeType,
				params, new OrderSimpleAddIncomeCallback(this));

	}
	final void updateBalance(){
		// Worked case: with totalPrice 30.0 and balance 20.0, moneyLayout is shown and buyLayout
		// is hidden. With a balance of 30.0, buyLayout stays, because only a strictly larger total
		// switches the layouts.
		balance = account.getNowPrice();
		userPriceView.setText(com.minelor.util.ParamEncoder.formatPrice(balance)+"");
		// not enough balance for one item: show the top-up layout instead of the buy layout
		if(totalPrice > balance){
			moneyLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		}else{
			moneyLayout.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		}
	}
	private void setupListeners() {
		
		backButton.setOnClickListener(new OrderSimpleAddCloseClickListener(this));
		moreButton.setOnClickListener(new OrderAddOpenSiteListener(this));
		inviteButton.setOnClickListener(new OrderSimpleAddInviteListener(this));
		addCountButton.setOnClickListener(new OrderAddIncreaseListener(this));
		delCountButton.setOnClickListener(new OrderAddDecreaseListener(this));
		addButton.setOnClickListener(new OrderAddSubmitListener(this));
		
	}

	private void initViews() {
		titleView.setText(getString(R.string.order));
		// Requires a serializable "goods" extra. getGoodsPrice is called on it directly, so a
		// missing extra throws a NullPointerException.
		goods = (Goods) getIntent().getSerializableExtra("goods");
		orderPriceView.setText(com.minelor.util.ParamEncoder.formatPrice(goods.getGoodsPrice())+"");
		allPriceView.setText(com.minelor.util.ParamEncoder.formatPrice(goods.getGoodsPrice())+"");
		unitPrice = goods.getGoodsPrice();
		totalPrice = goods.getGoodsPrice();
		// The text is set before the watcher is attached, so this initial "1" does not reach
		// OrderQuantityWatcher.
		countEdit.setText("1");
		countEdit.addTextChangedListener(new OrderQuantityWatcher(this));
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
