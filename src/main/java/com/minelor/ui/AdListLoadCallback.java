/*
 * Handles the reply to WallpaperSortFragment's banner request. When
 * TTHApplication.isNotLoginResult returns true and the result is "ok", it replaces the fragment's
 * bannerItems with the parsed "list", tells the banner pager adapter to redraw, and starts the
 * six-second auto-scroll. When that check returns false, the user is logged out and the activity
 * is closed instead.
 */
package com.minelor.ui;

import com.minelor.app.TTHApplication;
import com.minelor.model.BannerItem;
import com.minelor.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AdListLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final WallpaperSortFragment host;

    AdListLoadCallback(WallpaperSortFragment host) {
        super();
        this.host = host;
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        // Loading is hidden before parsing, so it goes away even when the body is not valid JSON.
        this.host.hideLoading();

        try {
            JSONObject json = new JSONObject(response.result);
            if(TTHApplication.isNotLoginResult(json)) {
                if(json.has("result")) {
                    String result = json.getString("result");
                    Logger.log(response.result + "");
                    if(json.has("msg")) {
                        json.getString("msg");
                    }

                    if(result.equals("ok")) {
                        // Clearing before addAll makes each "ok" reply replace the banners rather
                        // than append to them.
                        this.host.bannerItems.clear();
                        this.host.bannerItems.addAll(BannerItem.parseList(json.getJSONArray("list")));
                        this.host.bannerAdapter.notifyDataSetChanged();
                        // Each "ok" reply calls this again, posting a fresh auto-scroller on the
                        // fragment's handler.
                        this.host.scheduleBannerSwitch();
                    }
                }
            } else if(this.host.isAdded()) {
                // Reached only while the fragment is attached, so getActivity() returns its
                // activity here.
                TTHApplication.logout(this.host.getActivity());
                this.host.getActivity().finish();
            }
        } catch (JSONException exception) {
        }

    }

    /**
     * A failed banner request changes nothing on screen; the loading view is left to the wallpaper
     * page callback.
     */
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
    }
}
