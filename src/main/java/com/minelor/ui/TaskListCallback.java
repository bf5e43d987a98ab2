/*
 * Handles the response to TaskListFragment's task-list request. Every success first hides loading
 * and the network-error view, ends the pull-to-refresh and finishes the list's loading state. An
 * ok result parses the list, replaces the tasks on a refresh or appends them on a load-more, and
 * notifies the adapter. A non-ok result toasts the server message, and a false
 * TTHApplication.isNotLoginResult logs out and finishes the activity. Failures show the error view
 * and undo the page increment for load-more requests.
 */
package com.minelor.ui;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.TaskAd;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TaskListCallback extends RequestCallBack<String> {
    final TaskListFragment owner;
    /**
     * True when the first page is reloaded; false for load-more, whose page increment is undone on
     * failure.
     */
    final boolean isRefresh;

    TaskListCallback(TaskListFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.hideLoading();
        owner.netErrorLayout.setVisibility(View.GONE);
        owner.refreshLayout.refreshComplete();
        owner.taskList.onFinishLoading(false, null);
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            Logger.log("我的任务列表：" + responseInfo.result);
            if (TTHApplication.isNotLoginResult(json)) {
                String result = json.getString("result");
                if (result.equals("ok")) {
                    List<TaskAd> taskAds = TaskAd.listFromJson(json.getJSONArray("list"));
                    // More items are expected only while pages come back non-empty. An empty
                    // refresh shows the blank page, while an empty load-more just stops paging and
                    // leaves the existing rows in place.
                    if (taskAds.size() > 0) {
                        owner.emptyLayout.setVisibility(View.GONE);
                        owner.taskList.setHasMoreItems(true);
                    } else {
                        if (isRefresh) {
                            // 没有任务的时候显示的空白页
                            owner.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            owner.emptyLayout.setVisibility(View.GONE);
                        }
                        owner.taskList.setHasMoreItems(false);
                    }
                    if (isRefresh) {
                        // A refresh replaces the list reference; a load-more appends to the
                        // existing list, so 20 rows plus a page of 10 give 30.
                        owner.tasks = taskAds;
                    } else {
                        owner.tasks.addAll(taskAds);
                    }
                    owner.adapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        // Rolls back the page that was advanced for this load-more, so the next
                        // attempt asks for it again.
                        owner.page--;
                    }
                    // isAdded guards the getActivity calls, which need the fragment to be
                    // attached.
                    if(owner.isAdded()) {
                        ToastUtil.show(owner.getActivity(), json.getString("msg"));
                    }
                }
            } else if(owner.isAdded()) {
                TTHApplication.logout(owner.getActivity());
                owner.getActivity().finish();
            }
        } catch (JSONException e) {
            owner.netErrorLayout.setVisibility(View.VISIBLE);
            if (!isRefresh) {
                owner.page--;
            }
            owner.taskList.onFinishLoading(false, null);
            if(owner.isAdded()) {
                ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.hideLoading();
        owner.netErrorLayout.setVisibility(View.VISIBLE);
        if (!isRefresh) {
            owner.page--;
        }
        owner.refreshLayout.refreshComplete();
        owner.taskList.onFinishLoading(false, null);
        if(owner.isAdded()) {
            ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
        }
    }
}
