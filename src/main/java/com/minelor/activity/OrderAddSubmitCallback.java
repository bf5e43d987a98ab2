/*
 * Handles the server reply to an order submission from OrderAddSubmitClickListener. It re-enables
 * the submit button on every reply, then branches on the result field: "ok" reloads the activity
 * data and shows a confirmation dialog with record and share buttons, "error_bank" opens
 * BankCodeActivity, and anything else shows the server message. A reply that fails the login check
 * logs out and closes the form; unparsable JSON and transport failures show the network error
 * toast.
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
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAddSubmitCallback extends RequestCallBack<String> {

  final OrderAddSubmitClickListener submitClick;


  OrderAddSubmitCallback(OrderAddSubmitClickListener submitClick) {
    this.submitClick = submitClick;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    // Re-enabled before parsing so that every outcome, including a JSON error, unlocks the button
    // that was disabled at submit.
    submitClick.activity.addOrderButton.setEnabled(true);
    try {
      JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
      Logger.debug("" + stringResponseInfo.result);
      if (TTHApplication.isNotLoginResult(jsonObject)) {
        if (jsonObject.getString("result").equals("ok")) {
          submitClick.activity.loadData();
          final AlertDialog dialog = new AlertDialog.Builder(submitClick.activity).create();
          // show() comes before setContentView because AlertDialog installs its own layout when
          // first shown, which would replace content set earlier.
          dialog.show();
          final Window window = dialog.getWindow();
          window.setContentView(R.layout.dlg_order_add);
          TextView content = (TextView) window.findViewById(R.id.text);
          TextView queryButton = (TextView) window.findViewById(R.id.show);
          TextView shareButton = (TextView) window.findViewById(R.id.share);
          content.setText(jsonObject.getString("msg"));
          queryButton.setOnClickListener(
              new OrderAddRecordClickListener(this, dialog)
          );
          // A missing url key throws here and lands in the catch below, after the dialog is
          // already on screen.
          final String url = jsonObject.getString("url");
          shareButton.setOnClickListener(
              new OrderShareListener(submitClick.activity, url)
          );
        } else if (jsonObject.getString("result").equals("error_bank")) {
          Intent intent = new Intent(submitClick.activity.getApplicationContext(), BankCodeActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          submitClick.activity.startActivity(intent);
        } else {
          ToastUtil.show(submitClick.activity.getApplicationContext(), jsonObject.getString("msg"));
        }
      } else {
        TTHApplication.logout(submitClick.activity.getApplicationContext());
        submitClick.activity.finish();
      }
    } catch (JSONException e) {
      ToastUtil.show(submitClick.activity.getApplicationContext(), submitClick.activity.getString(R.string.net_error));
    }
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    // Failure also re-enables the button, so the user can submit again.
    submitClick.activity.addOrderButton.setEnabled(true);
    ToastUtil.show(submitClick.activity.getApplicationContext(), submitClick.activity.getString(R.string.net_error));
  }
}
