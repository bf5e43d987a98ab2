/*
 * Applies a task list reply to TaskFragment. Success first ends the loading, refresh and paging
 * indicators. For a reply passing isNotLoginResult with an "ok" result, it replaces the hot tasks
 * shown in the pager and either replaces or extends historyList, updating the has-more flag and
 * the empty view. An error result, a malformed body or a network failure steps pageNumber back for
 * a load-more and shows a message. A reply failing the isNotLoginResult check logs the user out
 * and finishes the activity.
 */
package com.minelor.ui;

import android.view.View;

import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Task2;
import com.minelor.model.TaskAd;
import com.minelor.util.Logger;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TaskListLoadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final TaskFragment host;
    /**
     * True when the reply should replace historyList, false when it should be appended.
     */
    final boolean refresh;

    TaskListLoadCallback(TaskFragment host, boolean refresh) {
        super();
        this.host = host;
        this.refresh = refresh;
    }

    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        this.host.hideLoading();
        this.host.netErrorView.setVisibility(View.GONE);
        this.host.refreshLayout.refreshComplete();
        // Indicators are reset before parsing, so they stop even if the body fails to parse.
        this.host.listView.onFinishLoading(false, null);

        try {
            JSONObject json = new JSONObject(response.result);
            Logger.log(response.result + "");
            if(TTHApplication.isNotLoginResult(json)) {
                // getString throws JSONException when "result" is missing, which lands in the
                // catch below.
                if(json.getString("result").equals("ok")) {
                    // The hot list is replaced as a whole on every "ok" reply, whether refresh or
                    // load-more.
                    this.host.taskList = Task2.parseList(json.getJSONArray("hotlist"));
                    this.host.hotPager.getAdapter().notifyDataSetChanged();
                    List tasks = TaskAd.listFromJson(json.getJSONArray("tasklist"));
                    if(this.refresh) {
                        this.host.historyList.clear();
                    }

                    this.host.emptyView.setVisibility(View.GONE);
                    // A page with tasks keeps paging on; an empty page turns it off, e.g. a third
                    // page whose tasklist is [] sets has-more to false.
                    if(tasks.size() > 0) {
                        this.host.historyList.addAll(tasks);
                        this.host.listView.setHasMoreItems(true);
                    } else {
                        this.host.listView.setHasMoreItems(false);
                        // The empty view appears only after an empty page, and only when the
                        // adapter then reports no rows.
                        if(this.host.adapter.getCount() == 0) {
                            this.host.emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    this.host.adapter.notifyDataSetChanged();
                } else {
                    // For a load-more, pageNumber is stepped back by one; a refresh leaves it
                    // alone.
                    if(!this.refresh) {
                        TaskFragment fragment = this.host;
                        --fragment.pageNumber;
                    }

                    ToastUtil.show(this.host.getActivity(), json.getString("msg"));
                }
            } else if(this.host.getActivity() != null) {
                // Reached only when the fragment still has an activity to log out from and finish.
                TTHApplication.logout(this.host.getActivity());
                this.host.getActivity().finish();
            }
        } catch (JSONException exception) {
            // A body that is not JSON, or that lacks a required key, is shown as a network error.
            this.host.netErrorView.setVisibility(View.VISIBLE);
            if(!this.refresh) {
                TaskFragment fragment = this.host;
                --fragment.pageNumber;
            }

            this.host.listView.onFinishLoading(false, null);
            if(this.host.isAdded()) {
                // Guarded by isAdded because getString reads the fragment's resources, which needs
                // an attached fragment.
                ToastUtil.show(this.host.getActivity(), this.host.getString(R.string.net_error));
            }
        }

    }

    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        this.host.hideLoading();
        // The error view is shown whether or not rows are already listed.
        this.host.netErrorView.setVisibility(View.VISIBLE);
        if(!this.refresh) {
            TaskFragment fragment = this.host;
            --fragment.pageNumber;
        }

        this.host.refreshLayout.refreshComplete();
        this.host.listView.onFinishLoading(false, null);
        if(this.host.isAdded()) {
            ToastUtil.show(this.host.getActivity(), this.host.getString(R.string.net_error));
        }

    }
}
