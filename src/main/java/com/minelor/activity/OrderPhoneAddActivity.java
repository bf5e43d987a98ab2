/*
 * Orders a Goods for a phone number typed twice, with no delivery address. On create it shows the
 * unit and total price and loads the balance from "income" to choose between the buy and
 * insufficient-funds layouts. The count field drives the totals through a TextWatcher, and the
 * plus and minus buttons only rewrite its text. The order button checks that both phone fields are
 * filled and equal. It then sends a "|"-joined info string ending in "topup" to "buy", and opens
 * OrderAfterSuccessActivity on success.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Goods;
import com.minelor.model.Profit;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class OrderPhoneAddActivity extends Activity {

	@ViewInject(R.id.title)
	TextView titleView;

	@ViewInject(R.id.back)
	ImageView backView;

	// 余额充足，显示可购买的layout
	@ViewInject(R.id.buy_layout)
	LinearLayout buyLayout;

	// 余额不足，显示不可购买layout
	@ViewInject(R.id.money_layout)
	LinearLayout moneyLayout;

	// 实体商品邀请好友帮忙
	@ViewInject(R.id.invite)
	Button inviteButton;

	// 查看商品信息
	@ViewInject(R.id.more)
	Button moreButton;

	@ViewInject(R.id.order_price)
	TextView priceView;

	@ViewInject(R.id.count)
	EditText countEdit;

	@ViewInject(R.id.order_allprice)
	TextView allPriceView;

	@ViewInject(R.id.order_userprice)
	TextView userPriceView;

	@ViewInject(R.id.order_password)
	EditText passwordEdit;

	@ViewInject(R.id.order_phone)
	EditText phoneEdit;

	@ViewInject(R.id.order_phone_re)
	EditText phoneReEdit;

	@ViewInject(R.id.countadd)
	Button addCountButton;

	@ViewInject(R.id.countdel)
	Button delCountButton;

	@ViewInject(R.id.add)
	Button addOrderButton;

	/**
	 * price and totalPrice both hold count × unit price; updatePrice compares totalPrice with the
	 * balance.
	 */
	double price;
	double totalPrice;
	double userPrice;
	Goods goods;
	/**
	 * Set from the income response; updatePrice reads it and runs only after it is assigned.
	 */
	Profit priceModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orders_phone);
		ViewUtils.inject(this);
		initViews();
		bindListeners();
		loadData();
	}

	private final String incomePath = "income";
	final void loadData() {

		RequestParams params = new RequestParams();
		String temp = TTHApplication.phone + "|" + TTHApplication.userKey;
		params.addQueryStringParameter("info", ParamEncoder.encode(temp, ""));

		Logger.info("http://www.app-server.example/income");
		(TTHApplication.httpUtils).configUserAgent(ParamEncoder.getUserAgent());
		(TTHApplication.httpUtils).send(HttpRequest.HttpMethod.GET, "http://www.app-server.example/" + incomePath,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						Toast.makeText(OrderPhoneAddActivity.this, msg, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JsonHelper j = new JsonHelper(responseInfo.result);
							j.getObject(Profit.class);
							// Only a success response updates the balance; parse exceptions are
							// swallowed and leave the layouts unchanged.
							if (j.isSuccess()) {

								priceModel = (Profit) j
										.getObject(Profit.class);
								updatePrice();
							}
						} catch (Exception e) {
						}

					}
				});

	}
	/**
	 * Example: a balance of 100 against a total of 30 shows the buy layout. The count watcher does
	 * not call this, so the layout reflects the total at the time the balance arrived.
	 */
	final void updatePrice() {
		userPrice = priceModel.getNowPrice();
		userPriceView.setText(ParamEncoder.formatPrice(userPrice) + "");
		if (totalPrice > userPrice) {
			moneyLayout.setVisibility(View.VISIBLE);
			buyLayout.setVisibility(View.GONE);
		} else {
			moneyLayout.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		}
	}
	private final String buyType = "buy";
	private void bindListeners() {
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderPhoneAddActivity.this,
						GoodsActivity.class);
				intent.putExtra("goods_id", goods.getGoodsId());
				startActivity(intent);
			}
		});
		inviteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String shareContent = "我正在使用#理财平台#规划我的财富，你也快来试试!";
				shareContent += ",http://"
						+ TTHApplication.config.getInviteCode()
						+ ".share.example";
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
				startActivity(Intent.createChooser(shareIntent,
						OrderPhoneAddActivity.this.getTitle()));
			}
		});
		addCountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				countEdit.setText((++count) + "");
			}
		});
		delCountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at 1; typed values are not bounded here.
				if (count <= 1)
					return;
				countEdit.setText((--count) + "");
			}
		});
		addOrderButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: first field empty, second field empty, then an exact match.
				// "123 " against "123" fails the match, even though trim is applied when sending.
				if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
					ToastUtil.show(OrderPhoneAddActivity.this,
							"请填写充值手机号");
					return;
				}

				if (TextUtils.isEmpty(phoneReEdit.getText().toString())) {
					ToastUtil.show(OrderPhoneAddActivity.this,
							"请重新填写手机号");
					return;
				}

				if (!phoneEdit.getText().toString()
						.equals(phoneReEdit.getText().toString())) {
					ToastUtil.show(OrderPhoneAddActivity.this,
							"两次手机号填写不一致");
					return;
				}

				RequestParams params = new RequestParams();
				// Field order is phone|userKey|targetPhone|goodsId|count|password|topup, for
				// example "P|K|123|42|2|pw|topup". The string goes to ParamEncoder without URL
				// encoding.
				String temp = TTHApplication.phone
						+ "|"
						+ TTHApplication.userKey
						+ "|"
						+ phoneEdit.getText().toString().trim()
						+ "|"
						+ goods.getGoodsId()
						+ "|"
						+ count
						+ "|"
						+ ((passwordEdit.getText() != null) ? passwordEdit
								.getText().toString() : "") + "|" + "topup";

				params.addQueryStringParameter("info", ParamEncoder.encode(temp, ""));

				(TTHApplication.httpUtils).configUserAgent(ParamEncoder.getUserAgent());
				(TTHApplication.httpUtils).send(HttpRequest.HttpMethod.GET,
						"http://www.app-server.example/" + buyType, params,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								Toast.makeText(OrderPhoneAddActivity.this, msg, Toast.LENGTH_LONG).show();
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								try {
									JsonHelper j = new JsonHelper(responseInfo.result);
									if (j.isSuccess()) {

										Intent intent = new Intent(
												OrderPhoneAddActivity.this,
												OrderAfterSuccessActivity.class);
										intent.putExtra("title", j.getString("title"));
										intent.putExtra("msg", j.getString("msg"));
										startActivityForResult(intent, 1);
										
									} else {
										Toast.makeText(OrderPhoneAddActivity.this, j.getString("msg"), Toast.LENGTH_LONG).show();
									}
								} catch (Exception e) {
									// Any exception while reading the response shows the generic
									// network error.
									Toast.makeText(OrderPhoneAddActivity.this, R.string.net_error, Toast.LENGTH_LONG).show();
								}

							}
						});
			}
		});
	}

	/**
	 * Starts at 1 to match the "1" written into countEdit in initViews.
	 */
	int count = 1;

	private void initViews() {
		titleView.setText(getString(R.string.order));
		goods = (Goods) getIntent().getSerializableExtra("goods");
		priceView.setText(ParamEncoder.formatPrice(goods.getGoodsPrice()) + "");

		// 计算总金额
		allPriceView.setText(ParamEncoder
				.formatPrice(goods.getGoodsPrice()) + "");
		price = goods.getGoodsPrice();
		totalPrice = goods.getGoodsPrice();

		// 数量变化
		countEdit.setText("1");
		countEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				try {
					// Empty or non-numeric text falls back to count 1 without rewriting the field;
					// "0" parses, giving a total of 0.
					count = Integer.parseInt(countEdit.getText().toString());
				} catch (Exception e) {
					count = 1;
				}
				price = count * goods.getGoodsPrice();
				totalPrice = count * goods.getGoodsPrice();
				// 计算总金额
				allPriceView.setText(ParamEncoder.formatPrice(price) + "");

			}
		});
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
