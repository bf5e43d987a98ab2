/*
 * Handles one page of goods requested by GoodsListFragment.loadGoods, either for a pull-to-refresh
 * or for a load-more. Every outcome first stops the loading, paging and pull-to-refresh
 * indicators. An "ok" reply clears the list on refresh, appends the parsed page and redraws the
 * grid. Parse or HTTP errors show the error layout and, for a load-more, roll back the page
 * counter.
 */
package com.minelor.ui;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Goods;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsListCallback extends RequestCallBack<String> {

    final GoodsListFragment fragment;
    /**
     * True for a refresh that starts from page 1; false for a load-more that has already advanced
     * the page counter.
     */
    final boolean isRefresh;

    GoodsListCallback(GoodsListFragment f, boolean r) {
        fragment = f;
        isRefresh = r;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.hideLoading();
        fragment.goodsGrid.onFinishLoading(false, null);
        fragment.refreshLayout.refreshComplete();
        fragment.errorLayout.setVisibility(View.GONE);

        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            Logger.log(fragment.typeId + "" + responseInfo.result);
            if (TTHApplication.isNotLoginResult(jsonObject)) {
                if (jsonObject.has("result")) {
                    if (jsonObject.getString("result").equals("ok")) {
                        if (isRefresh) {
                            fragment.goods.clear();
                        }
                        // A non-empty page keeps paging on and an empty page turns it off, so
                        // load-more stops after the first empty reply.
                        if (Goods.parseList(jsonObject.getJSONArray("list")).size() > 0) {
                            fragment.goodsGrid.setHasMoreItems(true);
                        } else {
                            fragment.goodsGrid.setHasMoreItems(false);
                        }
                        fragment.goods.addAll(Goods.parseList(jsonObject.getJSONArray("list")));
                        // Checked after appending, so the empty layout appears only when the whole
                        // list is empty, not just when the latest page is.
                        if (fragment.goods.size() == 0) {
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyLayout.setVisibility(View.GONE);
                        }
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
                    }
                }
            } else {
                if (fragment.isAdded()) {
                    TTHApplication.logout(fragment.getActivity());
                    fragment.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            // Undoes the increment that loadGoods made. If page went from 2 to 3 and the request
            // failed, it returns to 2, so the next load-more asks for page 3 again. A refresh has
            // already reset page to 1, so there is nothing to undo.
            if (!isRefresh) {
                fragment.page--;
            }
            ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.hideLoading();
        if (!isRefresh) {
            fragment.page--;
        }
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.refreshComplete();
        fragment.goodsGrid.onFinishLoading(false, null);
        ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.net_error));
    }
}
