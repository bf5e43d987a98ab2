package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.d.b.c_2;
import com.lidroid.xutils.d.d;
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
			if(activity.goodsPrice > activity.balance) {
				ToastUtil.show(activity.getApplicationContext(), "您的余额不足");
				activity.moneyLayout.setVisibility(View.VISIBLE);
				activity.buyLayout.setVisibility(View.GONE);
			} else {
				activity.moneyLayout.setVisibility(View.GONE);
				activity.buyLayout.setVisibility(View.VISIBLE);
			}
			if(activity.goods.getOrdersStatus() < 1) {
				ToastUtil.show(activity.getApplicationContext(), "对不起，库存不足");
			} else {
				activity.addButton.setEnabled(false);
				d params = new d();
				// info = phone|userKey|password|goods total|orders id|quantity
				StringBuilder sb = new StringBuilder();
				sb.append(TTHApplication.phone);
				sb.append("|");
				sb.append(TTHApplication.userKey);
				sb.append("|");
				sb.append(ParamEncoder.encodePassword(activity.passwordEdit.getText().toString()));
				sb.append("|");
				sb.append(activity.goods.getGoodsTotal());
				sb.append("|");
				sb.append(activity.goods.getOrdersId());
				sb.append("|");
				sb.append(activity.quantity);
				params.d("info", ParamEncoder.encode(sb.toString(), ""));
				Logger.log("http://www.orderservice.example/buy?info=" + ParamEncoder.encode(sb.toString(), ""));
				TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
				TTHApplication.httpUtils.a(c_2.a_2.POST, "http://www.orderservice.example/buy", params, new OrderSubmitCallback2(this));
			}
		}
	}
	
}
