/*
 * Handles the used-wallpaper response for MyWallpaperFragment and starts the favourites chain. An
 * ok result clears the adapter, adds the parsed items as section 0 and then calls
 * loadFavWallpapers(true), so a fresh page 1 of favourites always follows the used section. A
 * non-ok result toasts the server message, and a false TTHApplication.isNotLoginResult logs out
 * and finishes the activity. Network failures show the error view and end the pull-to-refresh.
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

class UsedWallpaperCallback extends RequestCallBack<String> {
    final MyWallpaperFragment owner;

    UsedWallpaperCallback(MyWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.hideLoading();
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.has("result")) {
                    String result = json.getString("result");
                    Logger.log("使用中的壁纸：" + responseInfo.result);
                    String msg = "";
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }
                    if (result.equals("ok")) {
                        List<WallPaperItem> list = WallPaperItem.parseList(
                                json.getJSONArray("list"), 0);
                        // The adapter is emptied before the used items go in, and the favourites
                        // are then requested again from page 1 to follow them.
                        owner.adapter.clear();
                        owner.adapter.addAll(list,0);
                        owner.loadFavWallpapers(true);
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
            ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Unlike the success path, a failure ends the pull-to-refresh here, because no favourites
        // request follows to end it.
        owner.netErrorView.setVisibility(View.VISIBLE);
        owner.refreshLayout.refreshComplete();
        owner.hideLoading();
        ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
    }
}
