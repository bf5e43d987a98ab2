package com.minelor.activity;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Profit;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收益查询结果处理
 *
 */
class IncomeCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final OrderAddActivity activity;

    IncomeCallback(OrderAddActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        try {
            JSONObject jsonObject = new JSONObject(result.result);
            Logger.log("收益：" + result.result);
            // True means the response can be used. Otherwise the user is logged out and the order
            // screen closes.
            if(TTHApplication.isNotLoginResult(jsonObject)) {
                if (jsonObject.getString("result").equals("ok")) {
                    // The new model is stored first, then the activity is asked to redraw the
                    // price.
                    activity.priceModel = Profit.fromJson(jsonObject.getJSONObject("list"));
                    activity.updatePrice();
                } else {
                    // A non-ok result shows the generic network error, not the server's message.
                    ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
                }
            }else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }
        } catch (JSONException e) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
