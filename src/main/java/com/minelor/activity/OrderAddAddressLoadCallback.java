/*
 * Handles the response for the order form's default shipping address. On an "ok" result it stores
 * the parsed Address on the activity and shows either the address layout or the placeholder text.
 * Every other outcome, including malformed JSON and transport failure, falls back to the
 * placeholder. A response that fails the login check logs the user out and closes the form.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.model.Address;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderAddAddressLoadCallback extends RequestCallBack<String> {

  private final OrderAddActivity activity;


  OrderAddAddressLoadCallback(OrderAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    try {
      JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
      Logger.debug("默认收货地址：" + stringResponseInfo.result);
      // A false result here means the session is gone, so the branch below logs out and finishes.
      if (TTHApplication.isNotLoginResult(jsonObject)) {
        if (jsonObject.getString("result").equals("ok")) {
          activity.address = Address.fromJson(jsonObject.getJSONObject("list"));
          // An id of 0 is treated as no default address, so address is reset to null, which the
          // submit listener then rejects with a toast.
          if (activity.address.getId() == 0) {
            activity.address = null;
            activity.addressLayout.setVisibility(View.GONE);
            activity.addressText.setVisibility(View.VISIBLE);
          } else {
            activity.showAddress();
            activity.addressLayout.setVisibility(View.VISIBLE);
            activity.addressText.setVisibility(View.GONE);
          }
        } else {
          activity.addressLayout.setVisibility(View.GONE);
          activity.addressText.setVisibility(View.VISIBLE);
        }
      } else {
        TTHApplication.logout(activity.getApplicationContext());
        activity.finish();
      }
    } catch (JSONException e) {
      activity.addressLayout.setVisibility(View.GONE);
      activity.addressText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    activity.addressLayout.setVisibility(View.GONE);
    activity.addressText.setVisibility(View.VISIBLE);
  }
}
