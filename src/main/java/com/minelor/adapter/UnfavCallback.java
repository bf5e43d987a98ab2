/*
 * Handles the server reply to an unfavourite request sent by WallpaperAdapter2.unfavorite. A reply
 * passing TTHApplication.isNotLoginResult is read for result and msg: result ok clears the
 * favourite state of the item at the captured position and shows msg, any other result only shows
 * msg, and a reply lacking result does nothing. A reply failing that check logs out and finishes
 * the activity. Unparsable JSON and transport failures show the network error string.
 */
package com.minelor.adapter;

import com.minelor.app.TTHApplication;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;
import com.minelor.huaping.R;

import org.json.JSONException;
import org.json.JSONObject;

class UnfavCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final WallpaperAdapter2 adapter;
    final int position;

    UnfavCallback(WallpaperAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                if (json.has("result")) {
                    String result = json.getString("result");
                    Logger.log(responseInfo.result + "");
                    // A reply without msg still shows a toast, with empty text.
                    String msg = "";
                    if (json.has("msg")) {
                        msg = json.getString("msg");
                    }
                    if (result.equals("ok")) {
                        // setFavState lowers the count only if the item was still favourited.
                        adapter.setFavState(position, 0);
                        ToastUtil.show(adapter.activity, msg);
                    } else {
                        ToastUtil.show(adapter.activity, msg);
                    }
                }
            } else {
                TTHApplication.logout(adapter.activity);
                adapter.activity.finish();
            }
        } catch (JSONException e) {
            ToastUtil.show(adapter.activity,
                    adapter.activity.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ToastUtil.show(adapter.activity,
                adapter.activity.getString(R.string.net_error));
    }
}
