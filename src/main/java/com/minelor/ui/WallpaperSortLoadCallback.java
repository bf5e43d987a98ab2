/*
 * Applies one page of wallpaper categories to WallpaperSortFragment. A valid "ok" reply sets the
 * grid's has-more state from whether the page was empty and replaces or appends categories
 * depending on refresh. It shows the empty view only when the grid ends up with nothing. A
 * non-"ok" result shows the server's message. A malformed body or network failure steps pageIndex
 * back for a load-more and shows the error view only if the grid is still empty.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallpaperType;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class WallpaperSortLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final WallpaperSortFragment host;
    /**
     * True when the reply replaces the grid's contents at page 1, false when it appends a further
     * page.
     */
    final boolean refresh;

    WallpaperSortLoadCallback(WallpaperSortFragment host, boolean refresh) {
        super();
        this.host = host;
        this.refresh = refresh;
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        // Both indicators end before parsing, so they stop whatever the body holds.
        this.host.refreshLayout.refreshComplete();
        this.host.hideLoading();

        try {
            JSONObject json = new JSONObject(response.result);
            if(TTHApplication.isNotLoginResult(json)) {
                // A reply without a "result" key changes nothing beyond the indicators reset
                // above.
                if(json.has("result")) {
                    String result = json.getString("result");
                    Logger.log(response.result + "");
                    // Stays empty when the reply has no "msg", since getString would throw for a
                    // missing key.
                    String message = "";
                    if(json.has("msg")) {
                        message = json.getString("msg");
                    }

                    if(result.equals("ok")) {
                        List items = WallpaperType.parseList(json.getJSONArray("list"));
                        // An empty page ends paging; any items keep it on, e.g. a page of 12
                        // categories lets the grid ask for pageIndex + 1 next.
                        if(items.size() == 0) {
                            this.host.gridView.onFinishLoading(false);
                        } else {
                            this.host.gridView.onFinishLoading(true);
                        }

                        if(this.refresh) {
                            // Only a refresh clears old categories, so a load-more appends to
                            // them.
                            this.host.gridAdapter.clearTypes();
                        }

                        this.host.gridAdapter.addTypes(items);
                        // Checked after adding, so an empty load-more page keeps earlier
                        // categories and the empty view stays hidden.
                        if(this.host.gridAdapter.getCount() == 0) {
                            this.host.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            this.host.emptyView.setVisibility(View.GONE);
                        }

                        this.host.gridAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(this.host.getActivity(), message);
                    }
                }
            } else if(this.host.isAdded()) {
                // Reached only while the fragment is attached, so getActivity() is not null here.
                TTHApplication.logout(this.host.getActivity());
                this.host.getActivity().finish();
            }
        } catch (JSONException exception) {
            this.host.hideLoading();
            // Steps back the page a failed load-more asked for, e.g. pageIndex 3 returns to 2, so
            // the next load-more requests 3 again.
            if(!this.refresh) {
                --this.host.pageIndex;
            }

            // The error view appears only when nothing is shown; with categories already on
            // screen, only the toast reports the failure.
            if(this.host.gridAdapter.getCount() == 0) {
                this.host.errorView.setVisibility(View.VISIBLE);
            } else {
                this.host.errorView.setVisibility(View.GONE);
            }

            ToastUtil.show(this.host.getActivity(), this.host.getString(R.string.net_error));
        }

    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        this.host.refreshLayout.refreshComplete();
        // Calls onFinishLoading(false), as for an empty page.
        this.host.gridView.onFinishLoading(false);
        this.host.hideLoading();
        if(!this.refresh) {
            --this.host.pageIndex;
        }

        if(this.host.gridAdapter.getCount() == 0) {
            this.host.errorView.setVisibility(View.VISIBLE);
        } else {
            this.host.errorView.setVisibility(View.GONE);
        }

        ToastUtil.show(this.host.getActivity(), this.host.getString(R.string.net_error));
    }
}
