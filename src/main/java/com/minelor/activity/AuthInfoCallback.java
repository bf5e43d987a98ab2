/*
 * Fills AuthActivity's list from the authorization-list response. On success, loading and the
 * grid's paging footer stop first. Failures show the error view with a network-error toast, and
 * AuthRetryClickListener hides that view again to retry.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.AuthItem;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权列表
 */
class AuthInfoCallback extends RequestCallBack<String> {
    final AuthActivity activity;

    AuthInfoCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideLoading();
        // false ends paging for this grid and null adds nothing here; the rows are replaced below
        // instead.
        activity.listView.onFinishLoading(false, null);
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log(responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.getString("result").equals("ok")) {
                    activity.errorView.setVisibility(View.GONE);
                    // Clearing before addAll makes each successful reply replace the earlier rows
                    // instead of duplicating them.
                    activity.items.clear();
                    activity.items.addAll(AuthItem.fromJsonArray(json.getJSONArray("list")));
                    activity.refreshList();
                } else {
                    ToastUtil.show(activity.getApplicationContext(), json.getString("msg"));
                }
            } else {
                TTHApplication.logout(activity.getApplicationContext());
                activity.finish();
            }
        } catch (JSONException e) {
            // A malformed reply is treated like a network failure, so the retry view appears.
            activity.errorView.setVisibility(View.VISIBLE);
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        activity.errorView.setVisibility(View.VISIBLE);
        ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
    }
}
