/*
 * Handles the server reply to the category request started by ExchangeFragment, writing directly
 * into that fragment's fields. On success it hides the loading and error layouts and then does one
 * of three things: replaces the tab list and refreshes the pager, logs the user out, or shows a
 * network-error toast. A parse failure or HTTP failure reveals the error layout, and tapping it
 * sends the request again.
 */
package com.minelor.ui;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Category;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ExchangeCallback extends RequestCallBack<String> {

    final ExchangeFragment fragment;

    ExchangeCallback(ExchangeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.hideLoading();
        fragment.errorLayout.setVisibility(View.GONE);

        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            Logger.log("" + responseInfo.result);
            // When this check returns false, the session is dropped through logout and the hosting
            // activity is closed, so the tab data is left unchanged.
            if (TTHApplication.isNotLoginResult(jsonObject)) {
                if (jsonObject.getString("result").equals("ok")) {
                    fragment.exchangeTypes = Category.parseList(jsonObject.getJSONArray("list"));
                    // Both objects need notifying: the adapter rereads the count and titles from
                    // exchangeTypes, while the indicator rebuilds its tabs separately.
                    fragment.pagerAdapter.notifyDataSetChanged();
                    fragment.tabIndicator.notifyDataSetChanged();
                } else {
                    ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
                }
            } else {
                TTHApplication.logout(fragment.getActivity());
                fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.hideLoading();
        fragment.errorLayout.setVisibility(View.VISIBLE);
        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
    }
}
