/*
 * Handles the server reply to an unfavorite request, using the position, wallpaper id and item
 * type captured when the request was sent. Success and failure both clear the adapter's loading
 * flag first. On an ok result for a collected item it edits the list in place: it removes that
 * row, calls the DoneCallback when the list becomes empty, and updates the matching in-use entry;
 * for other types it reloads through the fragment.
 */
package com.minelor.adapter;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UnfavoriteCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String>
{
	final WallpaperAdapter adapter;
	final int actionType;
	final int position;
	final int wallpaperId;

	UnfavoriteCallback(final WallpaperAdapter adapter, final int actionType, final int position, final int wallpaperId)
	{
		this.adapter = adapter;
		this.actionType = actionType;
		this.position = position;
		this.wallpaperId = wallpaperId;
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
						// 1: item belongs to the collected section
						if (actionType == 1)
						{
							// The size check skips removal if the list has shrunk below position
							// since the request was sent.
							if (adapter.items.size() > position)
							{
								adapter.items.remove(position);
								if (adapter.items.size() == 0)
								{
									if (adapter.listener != null)
									{
										adapter.listener.onDone();
									}
								}
							}
							// idPositions gives the index recorded for this id when page 0 was
							// added; e.g. id 42 at index 3 sets row 3 to state 0 and lowers its
							// favorite count by one.
							if (adapter.idPositions.containsKey(wallpaperId))
							{
								adapter.items.get(adapter.idPositions.get(wallpaperId)).setFavoriteState(0);
								adapter.items.get(adapter.idPositions.get(wallpaperId)).setFavCount(adapter.items.get(adapter.idPositions.get(wallpaperId)).getFavCount() - 1);
							}
							adapter.notifyDataSetChanged();
						} else
						{
							adapter.dataHost.showLoading();
							adapter.dataHost.loadUsedWallpapers();
						}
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
		} catch (final JSONException e)
		{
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
