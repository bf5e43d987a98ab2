/*
 * Handles the server reply to an order sent by OrderSubmitClickListener, and re-enables the submit
 * button on every outcome. An ok result refreshes the dynamic config. It then replaces the
 * purchase dialog with a result dialog whose buttons open the order through
 * OrderDetailClickListener or a share sheet through ShareDialogClickListener. An error_bank result
 * opens BankCodeActivity, and any other non-ok result toasts the server's msg. A false
 * TTHApplication.isNotLoginResult logs out and finishes the activity.
 */
package com.minelor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.ConfigApi;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallback extends RequestCallBack<String> {

	final OrderSubmitClickListener submitter;

	OrderSubmitCallback(OrderSubmitClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The button is re-enabled here and again in onSuccess, because OrderSubmitClickListener
		// disables it before sending.
		submitter.submitView.setEnabled(true);
		ToastUtil.show(submitter.activity
				.getApplicationContext(), submitter.activity
				.getString(R.string.net_error));
	}

	@Override
	public
	void onSuccess(ResponseInfo<String> response) {
		submitter.submitView.setEnabled(true);
		try {
			JSONObject json = new JSONObject(response.result);
			Logger.debug(response.result + "");
			if (TTHApplication.isNotLoginResult(json)) {
				if (!json.getString("result").equals(
						"ok")) {
					if (json.getString("result").equals(
							"error_bank")) {
						Intent intent = new Intent(
								submitter.activity.getApplicationContext(),
								BankCodeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						submitter.activity.startActivity(intent);
					} else {
						ToastUtil
								.show(submitter.activity
										.getApplicationContext(),
										json.getString("msg"));
					}
					return;
				}
				// orders_id is read before any dialog is built, so a missing field goes to the
				// JSONException branch with the purchase dialog still open.
				int orderId = json.getInt("orders_id");
				ConfigApi.fetchDynamicConfig(submitter.activity
						.getApplicationContext());
				AlertDialog dialog = new AlertDialog.Builder(
						submitter.activity).create();
				// The dialog is shown before setContentView so the dlg_order_add layout is not
				// replaced when AlertDialog installs its own content on show.
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.dlg_order_add);
				TextView text = (TextView) window.findViewById(R.id.text);
				TextView showView = (TextView) window.findViewById(R.id.show);
				TextView shareView = (TextView) window.findViewById(R.id.share);
				text.setText(json.getString("msg"));
				showView.setOnClickListener(new OrderDetailClickListener(this,
						orderId, dialog));
				shareView.setOnClickListener(new ShareDialogClickListener(this,
						dialog));
				submitter.dialog.cancel();
			} else {
				TTHApplication.logout(submitter.activity
						.getApplicationContext());
				submitter.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(submitter.activity
					.getApplicationContext(), submitter.activity
					.getString(R.string.net_error));
		}
	}

}
