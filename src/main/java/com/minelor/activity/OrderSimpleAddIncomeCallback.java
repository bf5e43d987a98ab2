/*
 * Loads the account figures for the simple order form. An "ok" reply is parsed by Profit.fromJson
 * into the activity's account field and then shown through updateBalance. Other results, malformed
 * JSON and transport failures all show the network error toast. A reply that fails the login check
 * ends the session and finishes the screen.
 */
package com.minelor.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Profit;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSimpleAddIncomeCallback extends RequestCallBack<String> {

  private final OrderSimpleAddActivity activity;


  OrderSimpleAddIncomeCallback(OrderSimpleAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    try {
      JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
      Logger.debug("" + stringResponseInfo.result);
      // A false result logs out below; true continues with parsing.
      if (TTHApplication.isNotLoginResult(jsonObject)) {
        if (jsonObject.getString("result").equals("ok")) {
          activity.account = Profit.fromJson(jsonObject.getJSONObject("list"));
          activity.updateBalance();
        } else {
          // The previous account value stays in place on a non-ok result.
          ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
      } else {
        TTHApplication.logout(activity.getApplicationContext());
        activity.finish();
      }
    } catch (JSONException e) {
      ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
  }
}
