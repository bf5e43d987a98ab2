/*
 * Handles the server reply to a favorite request sent by WallpaperAdapter.favorite. Success and
 * failure both clear the adapter's loading flag first, so taps work again. An ok result makes the
 * fragment show loading and reload the used wallpapers, any other result just shows the server
 * message, and when TTHApplication.isNotLoginResult returns false the user is logged out and the
 * activity closed.
 */
package com.minelor.adapter;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String>
{
	final WallpaperAdapter adapter;

	FavoriteCallback(final WallpaperAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> responseInfo)
	{
		adapter.loading = false;
		try
		{
			JSONObject object = new JSONObject(responseInfo.result);
			if (TTHApplication.isNotLoginResult(object))
			{
				if (object.has("result"))
				{
					String result = object.getString("result");
					Logger.debug("" + responseInfo.result);
					String msg = "";
					if (object.has("msg"))
					{
						msg = object.getString("msg");
					}
					if (result.equals("ok"))
					{
						adapter.dataHost.showLoading();
						adapter.dataHost.loadUsedWallpapers();
						ToastUtil.show(adapter.activity, msg);
					} else
					{
						ToastUtil.show(adapter.activity, msg);
					}
				}
			} else
			{
				TTHApplication.logout(adapter.activity);
				adapter.activity.finish();
			}
		} catch (JSONException e)
		{
			// A reply that is not valid JSON shows the generic network error.
			ToastUtil.show(adapter.activity, adapter.activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(final com.lidroid.xutils.exception.HttpException error, final String s)
	{
		adapter.loading = false;
		ToastUtil.show(adapter.activity, adapter.activity.getString(R.string.net_error));
	}
}
