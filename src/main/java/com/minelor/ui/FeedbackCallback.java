/*
 * Handles the response to a feedback page request sent by MyFeedbackFragment.loadFeedbacks. Both
 * callbacks hide the loading view and end the pull-to-refresh and paging indicators. An ok result
 * replaces or extends feedbackList and toggles the empty view. A non-ok result, unreadable JSON or
 * a transport failure undoes the page increment made for a load-more. A response that fails the
 * login check logs out and closes the activity. isRefresh must match the flag the request was sent
 * with for the rollback to be right.
 */
package com.minelor.ui;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Feedback;
import com.minelor.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends RequestCallBack<String> {
    final MyFeedbackFragment owner;
    final boolean isRefresh;

    FeedbackCallback(MyFeedbackFragment owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        owner.hideLoading();
        owner.netErrorLayout.setVisibility(View.GONE);
        owner.refreshLayout.refreshComplete();
        owner.listView.onFinishLoading(false, null);
        try {
            final JSONObject resp = new JSONObject(responseInfo.result);

            Log.d("devtag", responseInfo.result + "");
            if (TTHApplication.isNotLoginResult(resp)) {
                if (resp.getString("result").equals("ok")) {
                    List<Feedback> feedbacks = Feedback.parseList(resp.getJSONArray("list"));
                    // Clearing before adding means a refresh shows only page one and never
                    // duplicates rows.
                    if (isRefresh) {
                        owner.feedbackList.clear();
                    }
                    // Paging stays open while pages return rows, so it ends only after a request
                    // comes back empty.
                    if (feedbacks.size() > 0) {
                        owner.feedbackList.addAll(feedbacks);
                        owner.listView.setHasMoreItems(true);
                    } else {
                        owner.listView.setHasMoreItems(false);
                    }

                    if (owner.feedbackList.size() == 0) {
                        owner.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        owner.emptyLayout.setVisibility(View.GONE);
                    }
                    owner.adapter.notifyDataSetChanged();
                } else {
                    // Example: a load-more raised page from 2 to 3. Rolling back to 2 makes the
                    // next load-more ask for page 3 again.
                    if (!isRefresh) {
                        owner.page -= 1;
                    }

                    ToastUtil.show(owner.getActivity(), resp.getString("msg"));
                }
            }else{
                TTHApplication.logout(owner.getActivity());
                owner.getActivity().finish();
            }
        } catch (JSONException e) {
            // The error view appears only when nothing is listed. Rows already shown stay, with
            // just a toast.
            if (owner.feedbackList.size() == 0) {
                owner.netErrorLayout.setVisibility(View.VISIBLE);
            } else {
                owner.netErrorLayout.setVisibility(View.GONE);
            }
            if (!isRefresh) {
                owner.page -= 1;
            }
            owner.listView.onFinishLoading(false, null);
            // isAdded guards getString, which needs the fragment attached to an activity.
            if (owner.isAdded()) {
                ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        owner.hideLoading();
        owner.netErrorLayout.setVisibility(View.VISIBLE);
        if (!isRefresh) {
            owner.page -= 1;
        }
        owner.refreshLayout.refreshComplete();
        owner.listView.onFinishLoading(false, null);
        if (owner.isAdded()) {
            ToastUtil.show(owner.getActivity(), owner.getString(R.string.net_error));
        }
    }
}
