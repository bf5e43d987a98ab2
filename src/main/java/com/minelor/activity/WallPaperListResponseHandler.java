/*
 * Handles the HTTP reply for one page of wallpapers and feeds it into the activity's grid adapter.
 * On success and on failure it first ends the pull-to-refresh, the grid's load-more state and the
 * loading view. A JSON reply whose "result" is "ok" adds the parsed "list" items; any other result
 * shows the "msg" text as a toast. On a failed request or unparsable JSON, a load-more request
 * steps the page counter back and an error toast is shown.
 */
package com.minelor.activity;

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

class WallPaperListResponseHandler extends RequestCallBack<String> {

	final WallPaperListActivity activity;
	/**
	 * True replaces the adapter's items with the new page; false appends to them and, on any
	 * error, makes the handler decrement activity.page.
	 */
	final boolean refresh;
	
	WallPaperListResponseHandler(WallPaperListActivity activity, boolean refresh){
		this.activity=activity;
		this.refresh=refresh;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.refreshLayout.refreshComplete();
		activity.gridView.onFinishLoading(false, null);
		activity.hideLoading();
		try {
			JSONObject json=new JSONObject(responseInfo.result);
			// Only a true result goes on to read the reply; false logs the user out through
			// TTHApplication and closes this screen.
			if(TTHApplication.isNotLoginResult(json)){
			if(json.has("result")){
				String result=json.getString("result");
				Logger.log("登录："+responseInfo.result);
				String msg="";
				if(json.has("msg")){
					msg=json.getString("msg");
				}
				if(result.equals("ok")){
					List<WallPaperItem> list=WallPaperItem.parseList(json.getJSONArray("list"));
					// An empty page turns off further load-more requests; any non-empty page turns
					// them back on.
					if(list.size()==0){
						activity.gridView.setHasMoreItems(false);
					}else{
						activity.gridView.setHasMoreItems(true);
					}
					if(refresh){
						activity.adapter.clearItems();
					}
					activity.adapter.addItems(list);
					// The empty view depends on the adapter's total after the merge, so a refresh
					// that returns zero items shows it, while an empty load-more after earlier
					// pages does not.
					if(activity.adapter.getCount()==0){
						activity.emptyView.setVisibility(View.VISIBLE);
					}else{
						activity.emptyView.setVisibility(View.GONE);
					}
					activity.adapter.notifyDataSetChanged();
				}else{
					ToastUtil.show(activity.getApplicationContext(), msg);
				}
				
			}
			}else{
				TTHApplication.logout(activity);
				activity.finish();
			}
		} catch (JSONException e) {
			activity.hideLoading();
			// For a load-more request, activity.page goes back by one, so the next attempt asks
			// for the same page again.
			if(!refresh){
				activity.page--;
			}
			ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.refreshLayout.refreshComplete();
		activity.gridView.onFinishLoading(false, null);
		activity.hideLoading();
		if(!refresh){
			activity.page--;
		}
		// The error view appears only when nothing is loaded; with items already shown the list
		// stays and only the toast reports the failure.
		if(activity.adapter.getCount()==0){
			activity.errorView.setVisibility(View.VISIBLE);
		}else{
			activity.errorView.setVisibility(View.GONE);
		}
		ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.net_error));
	}

}
