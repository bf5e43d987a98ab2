/*
 * Applies one page of order records fetched for RecordActivity, either replacing the list
 * (refresh) or appending to it (load more). Every reply first ends the pull-to-refresh and
 * load-more indicators. An "ok" reply fills the shared records list and notifies the adapter. A
 * transport failure or a malformed reply shows the network error layout. For load more, a rejected
 * reply, a parse error or a transport failure moves pageIndex back by one. A false result from
 * TTHApplication.isNotLoginResult logs the user out and closes the activity.
 */
package com.minelor.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Order;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback extends RequestCallBack<String> {
    final RecordActivity activity;
    /**
     * True when the reply should replace the current records, false when it should be appended. It
     * decides whether records are cleared and whether pageIndex is rolled back.
     */
    final boolean refresh;

    OrderListCallback(RecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.hideLoading();
        this.activity.netErrorLayout.setVisibility(View.GONE);
        this.activity.refreshLayout.refreshComplete();
        this.activity.listView.onFinishLoading(false, null);

        try {
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log("交易记录：" + responseInfo.result);
            if(TTHApplication.isNotLoginResult(json)) {
                if(json.getString("result").equals("ok")) {
                    // Clearing waits until the reply is known to be "ok", so a rejected refresh
                    // leaves the old rows on screen.
                    if(this.refresh) {
                        this.activity.records.clear();
                    }

                    JSONArray list = json.getJSONArray("list");
                    List<Order> orders = Order.fromJsonArray(list);
                    // A non-empty page keeps load-more enabled, while an empty one turns it off;
                    // for example, a page with 0 orders stops further paging. The empty layout
                    // appears only when a refresh comes back with nothing.
                    if(orders.size() > 0) {
                        this.activity.listView.setHasMoreItems(true);
                    } else {
                        if(this.refresh) {
                            this.activity.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.emptyLayout.setVisibility(View.GONE);
                        }

                        this.activity.listView.setHasMoreItems(false);
                    }

                    this.activity.records.addAll(orders);
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    if(!this.refresh) {
                        // Moves pageIndex back by one, so the page that failed to load is asked
                        // for again on the next load-more.
                        this.activity.pageIndex--;
                    }

                    ToastUtil.show(this.activity.getApplicationContext(), json.getString("msg"));
                }
            } else {
                TTHApplication.logout(this.activity.getApplicationContext());
                this.activity.finish();
            }
        } catch (JSONException ex) {
            this.activity.netErrorLayout.setVisibility(View.VISIBLE);
            if(!this.refresh) {
                this.activity.pageIndex--;
            }

            this.activity.listView.onFinishLoading(false, null);
            ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideLoading();
        this.activity.netErrorLayout.setVisibility(View.VISIBLE);
        if(!this.refresh) {
            this.activity.pageIndex--;
        }

        this.activity.refreshLayout.refreshComplete();
        this.activity.listView.onFinishLoading(false, null);
        ToastUtil.show(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error));
    }
}
