/*
 * Validates a purchase from the simple order screen and sends it to the server. A click checks
 * three things in order: that a password was typed, that the total fits the balance and that the
 * goods have stock. Only then does it disable the add button, join the order fields into one
 * pipe-separated string, encode it and POST it as the "info" body parameter. OrderSubmitCallback2
 * handles the reply and re-enables the button.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class OrderAddSubmitListener implements View.OnClickListener {

	final OrderSimpleAddActivity activity;
	
	OrderAddSubmitListener(OrderSimpleAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.passwordEdit.getText().toString().equals("")) {
			ToastUtil.show(activity.getApplicationContext(), R.string.order_password_hint);
		} else {
			// If the balance check fails, the method returns here and leaves the top-up layout
			// showing, so no request is sent.
			if(activity.totalPrice > activity.balance) {
				ToastUtil.show(activity.getApplicationContext(), "您的余额不足");
				activity.moneyLayout.setVisibility(View.VISIBLE);
				activity.buyLayout.setVisibility(View.GONE);
				return;
			} else {
				activity.moneyLayout.setVisibility(View.GONE);
				activity.buyLayout.setVisibility(View.VISIBLE);
			}
			if(activity.goods.getGoodsStock() < 1) {
				ToastUtil.show(activity.getApplicationContext(), "对不起，库存不足");
			} else {
				// The button stays disabled until the callback runs, which blocks a second submit
				// while this one is in flight.
				activity.addButton.setEnabled(false);
				RequestParams params = new RequestParams();
				// info = phone|userKey|password|goods total|orders id|quantity
				StringBuilder sb = new StringBuilder();
				sb.append(TTHApplication.phone);
				sb.append("|");
				sb.append(TTHApplication.userKey);
				sb.append("|");
				sb.append(ParamEncoder.encodePassword(activity.passwordEdit.getText().toString()));
				sb.append("|");
				sb.append(activity.goods.getGoodsType());
				sb.append("|");
				sb.append(activity.goods.getGoodsId());
				sb.append("|");
				sb.append(activity.quantity);
				params.addBodyParameter("info", ParamEncoder.encode(sb.toString(), ""));
				Logger.log("http://www.orderservice.example/buy");
				TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
				TTHApplication.httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.orderservice.example/buy", params, new OrderSubmitCallback2(this));
			}
		}
	}
	
}
