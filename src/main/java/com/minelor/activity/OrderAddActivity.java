/*
 * Places an order for the Goods passed in the "goods" extra, delivered to an address. initViews
 * shows the unit and total price, then loadData sends two GETs with the same params. The "income"
 * call loads the balance and switches between the buy and insufficient-funds layouts; the
 * default-address call fills the address fields. The count field drives the totals through a
 * TextWatcher, and the plus and minus buttons only rewrite its text. The order button requires an
 * address, joins the order fields with "|", URL-encodes and then ParamEncoder-encodes them, and
 * sends them to "buy"; success opens OrderAfterSuccessActivity.
 */
package com.minelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.minelor.model.Address;
import com.minelor.model.Goods;
import com.minelor.model.Profit;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class OrderAddActivity extends Activity {

	/**
	 * Read from the intent in initViews; if the extra is missing, the first getGoodsPrice call
	 * throws NullPointerException.
	 */
	Goods goods;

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

	// 平台实体商品显示的地址layout
	@ViewInject(R.id.address_layout)
	LinearLayout addressLayout;

	// 平台实体商品未填写地址显示的View
	@ViewInject(R.id.address)
	RelativeLayout addressView;
	// 平台实体商品显示的默认text
	@ViewInject(R.id.address_text)
	TextView addressText;

	@ViewInject(R.id.order_price)
	TextView orderPrice;

	@ViewInject(R.id.count)
	EditText countEdit;

	@ViewInject(R.id.order_allprice)
	TextView allPriceView;

	@ViewInject(R.id.order_userprice)
	TextView userPriceView;

	@ViewInject(R.id.order_password)
	EditText passwordEdit;

	@ViewInject(R.id.orders_phone)
	TextView phoneView;

	@ViewInject(R.id.orders_name)
	TextView nameView;

	@ViewInject(R.id.orders_address)
	TextView addressDetailView;

	@ViewInject(R.id.order_remark)
	EditText remarkEdit;

	@ViewInject(R.id.countadd)
	Button addCountButton;

	@ViewInject(R.id.countdel)
	Button delCountButton;

	@ViewInject(R.id.add)
	Button addOrderButton;

	// 实体商品邀请好友帮忙
	@ViewInject(R.id.invite)
	Button inviteButton;

	// 查看商品信息
	@ViewInject(R.id.more)
	Button moreButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orders_add);
		ViewUtils.inject(this);
		initViews();
		bindListeners();
		loadData();
	}

	/**
	 * Path segments appended to the server base address.
	 */
	private final String incomePath = "income";

	private final String addressPath = "consignee/defaultaddress";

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
						
						Toast.makeText(OrderAddActivity.this, msg, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JsonHelper j = new JsonHelper(responseInfo.result);
							j.getObject(Profit.class);
							// Only a success response updates the balance; any parse exception is
							// swallowed, leaving userPrice and the layouts unchanged.
							if (j.isSuccess()) {

								priceModel = (Profit) j
										.getObject(Profit.class);
								updatePrice();
							}
						} catch (Exception e) {
						}

					}
				});

		
		(TTHApplication.httpUtils).configUserAgent(ParamEncoder.getUserAgent());
		(TTHApplication.httpUtils).send(HttpRequest.HttpMethod.GET, "http://www.app-server.example/" + addressPath, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JsonHelper json = new JsonHelper(responseInfo.result);
							// This call gates on status code 200, whereas the income call uses
							// isSuccess.
							if (json.getStatusCode() == 200) {
								address = (Address) json
										.getObject(Address.class);
								showAddress();

							}
						} catch (Exception e) {

						}
					}
				});

	}

	/**
	 * Stays null until the default-address call or the address picker supplies one; the order
	 * button refuses to send while it is null.
	 */
	Address address;
	/**
	 * price and totalPrice both hold count × unit price; updatePrice compares totalPrice with the
	 * balance.
	 */
	double price;
	double totalPrice;
	double userPrice;

	final void showAddress() {

		nameView.setText(address.getName());
		phoneView.setText(address.getPhone());
		addressDetailView.setText(address.getAddress());
	}

	Profit priceModel;

	/**
	 * Example: a balance of 50 against a total of 60 shows the insufficient-funds layout. This
	 * runs only when the income response arrives; the count watcher updates totalPrice but does
	 * not call it.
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
		addressView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderAddActivity.this,
						AddressSelectActivity.class);
				// The current address is passed so the picker can start from it; the chosen one
				// comes back through onActivityResult with result code 1.
				if (address != null) {
					intent.putExtra("address", address);
				}
				startActivityForResult(intent, 1);
			}
		});
		addCountButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting the text fires the watcher, which parses it back into count, so the
				// field and the text stay in step.
				countEdit.setText((++count) + "");

			}
		});
		delCountButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stops at 1; typing into the field can still give other values.
				if (count <= 1) {
					return;
				}
				countEdit.setText((--count) + "");

			}
		});

		addOrderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (address == null) {
					ToastUtil
							.show(OrderAddActivity.this, "请点击填写收货地址");
					return;
				}

				RequestParams params = new RequestParams();
				// Field order is phone|userKey|addressId|goodsId|count|password|remark, for
				// example "P|K|7|42|2|pw|note".
				String temp = TTHApplication.phone
						+ "|"
						+ TTHApplication.userKey
						+ "|"
						+ address.getId()
						+ "|"
						+ goods.getGoodsId()
						+ "|"
						+ count
						+ "|"
						+ ((passwordEdit.getText() != null) ? passwordEdit
								.getText().toString() : "")
						+ "|"
						+ ((remarkEdit.getText() != null) ? remarkEdit.getText().toString()
								: "");

				try {
					// UTF-8 is always supported, so the empty catch does not run in practice; the
					// URL-encoded string is what ParamEncoder receives.
					temp = URLEncoder.encode(temp, "UTF-8");
				} catch (Exception e) {
				}
				params.addQueryStringParameter("info", ParamEncoder.encode(temp, ""));

				(TTHApplication.httpUtils).configUserAgent(ParamEncoder.getUserAgent());
				(TTHApplication.httpUtils).send(HttpRequest.HttpMethod.GET,
						"http://www.app-server.example/" + buyType, params,
						new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								Toast.makeText(OrderAddActivity.this, msg, Toast.LENGTH_LONG).show();
								
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								try {
									JsonHelper j = new JsonHelper(responseInfo.result);
									if (j.isSuccess()) {

										Intent intent = new Intent(
												OrderAddActivity.this,
												OrderAfterSuccessActivity.class);
										intent.putExtra("title", j.getString("title"));
										intent.putExtra("msg", j.getString("msg"));
										// Uses request code 1, the same code as the address
										// picker; onActivityResult only acts when the result
										// carries an "address" extra.
										startActivityForResult(intent, 1);
										
									} else {
										Toast.makeText(OrderAddActivity.this, j.getString("msg"), Toast.LENGTH_LONG).show();
									}
								} catch (Exception e) {
									// Any exception while reading the response shows the generic
									// network error instead of the server message.
									Toast.makeText(OrderAddActivity.this, R.string.net_error, Toast.LENGTH_LONG).show();
								}

							}
						});

			}
		});

		moreButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderAddActivity.this,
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
				// The share text is a fixed slogan followed by a link built from the invite code,
				// so TTHApplication.config must be loaded.
				String shareContent = "我正在使用#理财平台#规划我的财富，你也快来试试!";
				shareContent += ",http://"
						+ TTHApplication.config.getInviteCode()
						+ ".share.example";
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
				startActivity(Intent.createChooser(shareIntent,
						OrderAddActivity.this.getTitle()));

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
		orderPrice.setText(ParamEncoder.formatPrice(goods.getGoodsPrice()) + "");

		// 计算总金额
		allPriceView.setText(ParamEncoder
				.formatPrice(goods.getGoodsPrice()) + "");
		price = goods.getGoodsPrice();
		totalPrice = goods.getGoodsPrice();

		// 数量变化
		countEdit.setText("1");
		// The count parameter of onTextChanged and beforeTextChanged shadows the field; only
		// afterTextChanged touches the field.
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
					// Empty or non-numeric text sets count to 1 without rewriting the field.
					// Example: "" gives count 1 and a total equal to the unit price. "0" parses,
					// giving count 0 and a total of 0.
					count = Integer.parseInt(countEdit.getText().toString());
				} catch (Exception e) {
					count = 1;
				}
				price = count * goods.getGoodsPrice();
				totalPrice = count * goods.getGoodsPrice();
				// 计算总金额
				allPriceView.setText(ParamEncoder
						.formatPrice(count * goods.getGoodsPrice())+ "");
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 with a non-null "address" extra changes state: it stores the address,
		// shows the address block and hides the placeholder text.
		if (resultCode == 1) {

			if (data.getSerializableExtra("address") != null) {
				address = (Address) data.getSerializableExtra("address");
				addressLayout.setVisibility(View.VISIBLE);
				addressText.setVisibility(View.GONE);
				showAddress();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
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
