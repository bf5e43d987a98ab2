/*
 * Handles the response to the favourite-wallpaper page request that
 * MyWallpaperFragment.loadFavWallpapers sends. Every outcome first clears the adapter's loading
 * flag, ends the pull-to-refresh and hides the loading view. An ok result appends the parsed items
 * as section 1 and updates the grid's has-more state and the empty view. When
 * TTHApplication.isNotLoginResult returns false, the user is logged out and the activity finished.
 * Parse and network failures roll back the page counter for load-more requests, so the next
 * attempt asks for the same page again.
 */
package com.minelor.ui;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FavWallpaperCallback extends RequestCallBack<String> {
    final MyWallpaperFragment owner;
    /**
     * True when the request reloaded page 1; false for a load-more request, whose page increment
     * must be undone on failure.
     */
    final boolean isRefresh;

    FavWallpaperCallback(MyWallpaperFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.adapter.setLoading(false);
        owner.refreshLayout.refreshComplete();
        owner.hideLoading();
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.has("result")) {
                    String result = json.getString("result");
                    Logger.log("收藏的壁纸：" + responseInfo.result);
                    String msg = "";
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }
                    if (result.equals("ok")) {
                        List<WallPaperItem> paperAds = WallPaperItem.parseList(
                                json.getJSONArray("list"), 1);
                        // Whether more pages follow is judged only by this page being non-empty;
                        // for example, a page of 0 items passes false to the grid.
                        if (paperAds.size() == 0) {
                            owner.gridView.onFinishLoading(false);
                        } else {
                            owner.gridView.onFinishLoading(true);
                        }
                        owner.adapter.addAll(paperAds,1);
                        // The empty view depends on the adapter's whole count after appending, not
                        // on this page alone.
                        if (owner.adapter.getCount() == 0) {
                            owner.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            owner.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.show(owner.getActivity(), msg);
                    }
                }
            } else {
                if(owner.isAdded()) {
                    TTHApplication.logout(owner.getActivity());
                    owner.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            owner.hideLoading();
            if (!isRefresh) {
                // Undoes the increment made in loadFavWallpapers; for example, a failed page 3
                // returns the counter to 2, so the next end-reached asks for 3 again.
                owner.page--;
            }
            ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.adapter.setLoading(false);
        owner.refreshLayout.refreshComplete();
        owner.gridView.onFinishLoading(false);
        owner.hideLoading();
        if (!isRefresh) {
            owner.page--;
        }
        // The network-error view appears only when nothing is listed yet; with items already
        // shown, only the toast reports the failure.
        if (owner.adapter.getCount() == 0) {
            owner.netErrorView.setVisibility(View.VISIBLE);
        } else {
            owner.netErrorView.setVisibility(View.GONE);
        }
        ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
    }
}
