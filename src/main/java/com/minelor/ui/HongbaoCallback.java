/*
 * Handles the response to a hongbao request for HomeFragment, and both outcomes hide the loading
 * indicator first. A result of "ok" shows the hongbao dialog, and any other result toasts the
 * server's msg. A network failure, a missing result key or unparsable JSON shows the hongbao error
 * instead.
 */
package com.minelor.ui;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HongbaoCallback extends RequestCallBack<String> {
    final HomeFragment home;
    HongbaoCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        home.hideLoading();
        home.showHongbaoError();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        home.hideLoading();
        Logger.debug(""+responseInfo.result);
        JSONObject json;
        try {
            json = new JSONObject(responseInfo.result);
            // When isNotLoginResult returns false, the user is logged out and the host activity is
            // finished.
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.has("result")) {
                    if("ok".equals(json.getString("result"))) {
                        // A missing type, title, rule or msg key throws JSONException, which goes
                        // to the error path below.
                        home.showHongbaoDialog(json.getInt("type"), json.getString("title"), json.getString("rule"), json.getString("msg"));
                    }else{
                        ToastUtil.show(home.getActivity(), json.getString("msg"));
                    }
                } else {
                    home.showHongbaoError();
                }
            }else{
                TTHApplication.logout(home.getActivity());
                home.getActivity().finish();
            }
        } catch (JSONException ex) {
            home.showHongbaoError();
        }
    }
}
