/*
 * Validates the order form and posts a purchase request. Checks run in a fixed order (password
 * present, password at least 6 characters, address chosen, total within balance, goods in stock),
 * and the first failure shows a toast and stops. When all pass, the submit button is disabled and
 * the fields are joined into one pipe-delimited string. ParamEncoder encodes that string into the
 * info body parameter, and OrderAddSubmitCallback handles the reply.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.util.ToastUtil;

class OrderAddSubmitClickListener implements View.OnClickListener {

  final OrderAddActivity activity;


  OrderAddSubmitClickListener(OrderAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.passwordEdit.getText().toString().equals("")) {
      ToastUtil.show(activity.getApplicationContext(), R.string.order_password_hint);
    } else if (activity.passwordEdit.getText().toString().length() < 6) {
      ToastUtil.show(activity.getApplicationContext(), "密码不能小于6位");
    } else if (activity.address == null) {
      ToastUtil.show(activity.getApplicationContext(), "请选择收货地址");
    } else if (activity.totalPrice > activity.userPrice) {
      ToastUtil.show(activity.getApplicationContext(), "您的余额不足");
      activity.moneyLayout.setVisibility(View.VISIBLE);
      activity.buyLayout.setVisibility(View.GONE);
    } else {
      activity.moneyLayout.setVisibility(View.GONE);
      activity.buyLayout.setVisibility(View.VISIBLE);
      if (activity.goods.getGoodsStock() < 1) {
        ToastUtil.show(activity.getApplicationContext(), "对不起，库存不足");
      } else {
        // Disabled to block duplicate orders while the request runs; OrderAddSubmitCallback
        // re-enables it on both success and failure.
        activity.addOrderButton.setEnabled(false);
        RequestParams params = new RequestParams();
        // Field order: phone, user key, encoded password, goods id, goods name, count, recipient
        // name, recipient phone, province+city+district, street address, remark; the remark has no
        // trailing separator.
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone).append("|");
        sb.append(TTHApplication.userKey).append("|");
        sb.append(ParamEncoder.encodePassword(activity.passwordEdit.getText().toString())).append("|");
        sb.append(activity.goods.getGoodsId()).append("|");
        sb.append(activity.goods.getGoodsName()).append("|");
        sb.append(activity.count).append("|");
        sb.append(activity.address.getName()).append("|");
        sb.append(activity.address.getPhone()).append("|");
        sb.append(activity.address.getProvinceName() + activity.address.getCityName() + activity.address.getDistrictName()).append("|");
        sb.append(activity.address.getAddress()).append("|");
        sb.append(activity.remarkEdit.getText().toString());
        params.addBodyParameter("info", ParamEncoder.encode(sb.toString(), ""));
        Logger.debug("http://www.order-service.example/buy");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.POST, "http://www.order-service.example/buy", params, new OrderAddSubmitCallback(this));
      }
    }
  }
}
