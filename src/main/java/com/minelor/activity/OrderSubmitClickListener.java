/*
 * Validates the purchase form and submits an order over GET. The password must be at least 6
 * characters. The info string combines session phone, user key, encoded password, pay type, goods
 * id and the quantity text, plus the extra fields of the chosen pay type. The whole string is then
 * encoded by ParamEncoder. Any failed check toasts and returns before a request is made.
 * OrderSubmitCallback receives the reply and reaches the dialog, button and activity through this
 * listener.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class OrderSubmitClickListener implements View.OnClickListener {

	final GoodsActivity activity;

	final EditText passwordEdit;

	final int payType;

	final EditText countEdit;

	final TextView submitView;

	final Dialog dialog;

	OrderSubmitClickListener(GoodsActivity activity, EditText passwordEdit,
			int payType, EditText countEdit, TextView submitView, Dialog dialog) {
		this.activity = activity;
		this.passwordEdit = passwordEdit;
		this.payType = payType;
		this.countEdit = countEdit;
		this.submitView = submitView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			ToastUtil.show(activity.getApplicationContext(), "请输入密码");
			return;
		} else {
			if (passwordEdit.getText().toString().length() < 6) {
				ToastUtil.show(activity.getApplicationContext(), "密码不能小于6位");
				return;
			}
		}
		RequestParams params = new RequestParams();
		// "|"-separated order info; fields after the quantity depend on the pay type
		StringBuilder builder = new StringBuilder();
		builder.append(TTHApplication.phone + "|");
		builder.append(TTHApplication.userKey + "|");

		builder.append(ParamEncoder
				.encodePassword(passwordEdit.getText().toString())
				+ "|");
		builder.append(payType + "|");
		builder.append(activity.goods.getGoodsId() + "|");
		// Example: pay type 3, goods id 7, quantity 2, address 15 and an empty remark produce a
		// string ending in 3|7|2|15|. The trailing separator stands for the empty remark.
		builder.append(countEdit.getText().toString());
		// Pay type 1 appends a phone number that must be exactly 11 characters. Type 2 appends a
		// QQ number of at least 5 characters. Type 3 appends the address id and the remark. Types
		// 4 and 5 only check the bound account and append nothing. Any other type sends the six
		// base fields.
		switch (payType) {
		case 1:
			if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
				ToastUtil.show(activity.getApplicationContext(), "请填写手机号");
				return;
			} else {
				if (activity.phoneEdit.getText().toString().length() != 11) {
					ToastUtil.show(activity.getApplicationContext(), "手机号格式不正确");
					return;
				}
			}
			builder.append("|" + activity.phoneEdit.getText());
			break;
		case 2:
			if (TextUtils.isEmpty(activity.qqEdit.getText().toString())) {
				ToastUtil.show(activity.getApplicationContext(), "请填写QQ号");
				return;
			} else {
				if (activity.qqEdit.getText().toString().length() < 5) {
					ToastUtil
							.show(activity.getApplicationContext(), "QQ号格式不正确");
					return;
				}
			}
			builder.append("|" + activity.qqEdit.getText());
			break;
		case 3:
			if (activity.address == null) {
				ToastUtil.show(activity.getApplicationContext(), "请选择收货地址");
				return;
			}
			builder.append("|" + activity.address.getId());
			builder.append("|" + activity.remarkEdit.getText().toString());
			break;
		case 4:
			// The order proceeds only when bankInfo status is not 1 and the checked account field
			// is non-blank. Otherwise a toast asks the user to bind one first.
			if (TTHApplication.bankInfo.getStatus() != 1
					&& !TTHApplication.bankInfo.getBankCode().trim().isEmpty()) {
				break;
			} else {
				ToastUtil.show(activity.getApplicationContext(), "请先绑定银行卡");
				return;
			}
		case 5:
			if (TTHApplication.bankInfo.getStatus() != 1
					&& !TTHApplication.bankInfo.getAlipayAccount().trim().isEmpty()) {
				break;
			} else {
				ToastUtil.show(activity.getApplicationContext(), "请先绑定支付宝账号");
				return;
			}
		default:
			break;
		}
		params.addQueryStringParameter("info", ParamEncoder
				.encode(builder.toString(), ""));
		// The button stays disabled until OrderSubmitCallback re-enables it on success or failure,
		// so repeated taps cannot send a second order meanwhile.
		submitView.setEnabled(false);
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET,
				"http://www.shop.example/buy", params,
				new OrderSubmitCallback(this));

	}

}
