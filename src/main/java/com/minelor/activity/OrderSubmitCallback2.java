/*
 * Handles the server reply to the purchase POST sent by OrderAddSubmitListener. Every outcome
 * first re-enables the add button that the listener disabled. A parsed reply is routed by its
 * "result" field. "ok" refreshes the income and shows a success dialog with record and share
 * buttons, "error_bank" opens BankCodeActivity, and any other value toasts the server "msg".
 * Unreadable JSON and HTTP failure both show the network error text.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback2 extends RequestCallBack<String> {
	
	final OrderAddSubmitListener listener;
	
	OrderSubmitCallback2(OrderAddSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		listener.activity.addButton.setEnabled(true);
		try {
			JSONObject json = new JSONObject(responseInfo.result);
			Logger.log("" + responseInfo.result);
			// When isNotLoginResult returns false, the user is logged out and the screen is
			// finished instead of handling the result.
			if(TTHApplication.isNotLoginResult(json)) {
				if(json.getString("result").equals("ok")) {
					listener.activity.requestIncome();
					AlertDialog dialog = new AlertDialog.Builder(listener.activity).create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.dlg_order_add);
					TextView textView = (TextView) window.findViewById(R.id.text);
					TextView showView = (TextView) window.findViewById(R.id.show);
					TextView shareView = (TextView) window.findViewById(R.id.share);
					textView.setText(json.getString("msg"));
					showView.setOnClickListener(new OrderSuccessDialogListener(this, dialog));
					// A missing "url" key throws JSONException after the dialog is already
					// showing, so the network error toast then appears over the dialog.
					final String shareURL = json.getString("url");
					shareView.setOnClickListener(new OrderShareListener(listener.activity, shareURL));
				} else if(json.getString("result").equals("error_bank")) {
					Intent intent = new Intent(listener.activity.getApplicationContext(), BankCodeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					listener.activity.startActivity(intent);
				} else {
					ToastUtil.show(listener.activity.getApplicationContext(), json.getString("msg"));
				}
			} else {
				TTHApplication.logout(listener.activity.getApplicationContext());
				listener.activity.finish();
			}
		} catch (JSONException e) {
			ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.activity.addButton.setEnabled(true);
		ToastUtil.show(listener.activity.getApplicationContext(), listener.activity.getString(R.string.net_error));
	}
	
}
