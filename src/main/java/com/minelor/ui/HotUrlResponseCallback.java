/*
 * Handles the server response to one hot-list page request, merging the parsed ads into
 * HotUrlFragment.items and setting the list's paging state. The refresh flag records whether the
 * request restarted at page 1. That flag decides whether the old items are cleared and whether a
 * failure rolls back the page counter.
 */
package com.minelor.ui;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Ad;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HotUrlResponseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final HotUrlFragment fragment;
    final boolean refresh;

    HotUrlResponseCallback(HotUrlFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> data) {
        // Loading ends before the isAdded check, so the indicator stops even when the result is
        // then dropped.
        fragment.listView.onFinishLoading(false, null);
        // A detached fragment has no activity for toasts or logout, so the response is ignored.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(data.result);
            Logger.debug("" + data.result);
            // Only a true result from isNotLoginResult is processed; false logs the user out and
            // finishes the host activity.
            if (TTHApplication.isNotLoginResult(obj)) {
                if (obj.has("result")) {
                    if (obj.getString("result").equals("ok")) {
                        // On refresh the list is replaced; on load-more the new page is appended.
                        if (refresh) {
                            fragment.items.clear();
                        }
                        // An empty page turns paging off so the list stops asking for more; a
                        // non-empty page keeps it on.
                        if (Ad.parseList(obj.getJSONArray("list")).size() > 0) {
                            fragment.listView.setHasMoreItems(true);
                        } else {
                            fragment.listView.setHasMoreItems(false);
                        }
                        fragment.items.addAll(Ad.parseList(obj.getJSONArray("list")));
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
                    }
                }
            } else {
                TTHApplication.logout(fragment.getActivity());
                fragment.getActivity().finish();
            }
        } catch (JSONException e) {
            // On a load-more with a malformed body, page is rolled back, so if page 3 fails it
            // returns to 2 and the next loadPage(false) asks for 3 again; a refresh keeps page at
            // 1.
            if (!refresh)
                fragment.page--;
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // Same rollback as for a malformed body: only load-more requests step page back.
        if (!refresh)
            fragment.page--;
        fragment.listView.onFinishLoading(false, null);
        if (fragment.isAdded()) {
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }
}
