/*
 * Shows the user's submitted feedback and replies in a pull-to-refresh, paged list with loading,
 * empty and network error views. onCreateView injects views, wires the refresh, retry, empty-tap
 * and load-more listeners, then requests page one. FeedbackCallback fills feedbackList, toggles
 * the views and rolls page back after a failed load-more. feedbackList, page and adapter are
 * shared with the callback, adapter and listeners through package access.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.listview.PagingListView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Feedback;
import com.minelor.util.ParamEncoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackFragment extends android.support.v4.app.Fragment {
    @ViewInject(R.id.neterror)
    LinearLayout netErrorLayout;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;

    @ViewInject(R.id.list)
    PagingListView listView;

    @ViewInject(R.id.listnull)
    LinearLayout emptyLayout;


    /**
     * FeedbackCallback clears this list and appends to it in place, and the adapter reads it on
     * every call.
     */
    List<Feedback> feedbackList = new ArrayList<>();

    BaseAdapter adapter;

    /**
     * 1-based page number. loadFeedbacks resets or raises it before sending, and the callback
     * lowers it after a failed load-more.
     */
    int page = 1;

    private final String pageName = "myfeedback";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_feedback, container, false);

        // Injection must come before the two init methods, which use the injected fields.
        ViewUtils.inject(this, v);
        initRefreshHeader();
        initListView();

        loadFeedbacks(true);
        // The callback's hideLoading runs only when the response is handled, which comes after
        // this method returns.
        showLoading();

        return v;
    }

    /**
     * Example: with page 2 and isRefresh false, page 3 is requested, and a failure puts page back
     * to 2. With isRefresh true, page becomes 1 and the callback clears the list before adding
     * results.
     */
    public void loadFeedbacks(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }

        RequestParams params = new RequestParams();
        // request info: phone|key|page, sent encoded
        StringBuilder info = new StringBuilder();
        info.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(page);

        params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Log.d("devtag", "http://www.app.example/myfeedback");
        // The cookie store held by ParamEncoder is set on the shared client before each send, so
        // this request carries those cookies.
        TTHApplication.httpUtils.configCookieStore(ParamEncoder.getCookieStore());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.app.example/myfeedback", params, new FeedbackCallback(this, isRefresh));
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void initListView() {
        adapter = new FeedbackAdapter(this);
        listView.setAdapter(adapter);
        // Load-more starts off, and the callback turns it on once a page returns rows.
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new FeedbackLoadMoreListener(this));
    }

    private void initRefreshHeader() {
        refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView tv = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        tv.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new FeedbackRefreshHandler(this));

        // Tapping either view hides it, shows loading and reloads from page one.
        emptyLayout.setOnClickListener(new FeedbackEmptyClickListener(this));
        netErrorLayout.setOnClickListener(new FeedbackRetryListener(this));
    }

    class FeedbackViewHolder {
        TextView contentView, timeView, replyView;
        LinearLayout replyLayout;
    }

}
