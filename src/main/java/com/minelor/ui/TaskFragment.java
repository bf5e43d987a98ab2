/*
 * Shows a paged task list with a hot-task pager above it, loaded over HTTP with the user's phone
 * and key. onCreateView injects the views, wires the refresh header, retry view and list, and
 * shows the loading view. Loads start from onResume and whenever the fragment becomes visible
 * after its activity exists. loadTasks keeps track of the page number and passes each response to
 * TaskListLoadCallback along with the reset flag. The listeners and adapters in this package
 * receive the fragment and use its package-visible fields directly.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.listview.PagingListView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Task2;
import com.minelor.model.TaskAd;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment extends Fragment {

    @ViewInject(R.id.neterror) LinearLayout netErrorView;
    @ViewInject(R.id.listnull) LinearLayout emptyView;
    @ViewInject(R.id.loading) LinearLayout loadingView;

    @ViewInject(R.id.list_header) PtrClassicFrameLayout refreshLayout;
    @ViewInject(R.id.list) PagingListView listView;
    @ViewInject(R.id.hot_pager) ViewPager hotPager;

    BaseAdapter adapter;
    List<Task2> taskList = new ArrayList<Task2>();
    List<TaskAd> historyList = new ArrayList<TaskAd>();

    private final String type = "task";
    /**
     * One-based number of the page last requested. A reset sets it back to 1.
     */
    int pageNumber = 1;

    /**
     * Set in onActivityCreated. setUserVisibleHint can be called before the views exist, so it
     * triggers a load only after this is true.
     */
    private boolean created = false;

    public TaskFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_all, container, false);
        ViewUtils.inject(this, view);

        setupHeader();
        setupRetry();
        setupList();

        showLoading();

        return view;
    }

    private void setupRetry(){
        netErrorView.setOnClickListener(new TaskRetryListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list from page 1.
        loadTasks(true);

        com.umeng.analytics.MobclickAgent.onPageStart("Task");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already created also reloads from page 1, for example when a
        // pager swipes back to this tab.
        if (created && isVisibleToUser) {
            loadTasks(true);
        }
    }

    /**
     * With reset true it requests page 1. With reset false it requests the next page, so after
     * page 2 it asks for page 3. The same flag goes to the callback, so the callback can tell a
     * fresh list from an appended page.
     */
    public void loadTasks(final boolean reset) {
        if (reset) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        RequestParams param = new RequestParams();
        // request info is "phone|userKey|page", sent encoded
        StringBuilder info = new StringBuilder();
        info.append(TTHApplication.phone);
        info.append("|");
        info.append(TTHApplication.userKey);
        info.append("|");
        info.append(pageNumber);

        param.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Logger.debug("http://www.sample-host.example/task");
        // The user agent is set on the shared HTTP client before every send.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.sample-host.example/task", param, new TaskListLoadCallback(this, reset));
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void setupList() {
        adapter = new TaskListAdapter2(this);
        listView.setAdapter(adapter);
        // Uses the child fragment manager because the pager's pages are fragments nested inside
        // this one.
        hotPager.setAdapter(new TaskGridPagerAdapter(this, getChildFragmentManager()));

        // The list starts with no further pages. TaskListLoadMoreListener is the hook it uses once
        // more items are enabled.
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new TaskListLoadMoreListener(this));
    }

    private void setupHeader() {
        refreshLayout.setKeepHeaderWhenRefresh(true);

        TextView textView = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        textView.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new TaskListRefreshListener(this));
    }

    class TaskViewHolder {
        TextView price;
        TextView name;
        TextView download;
        ImageView icon;
        TextView info;
        TextView operation;
        LinearLayout container;
    }

    @Override
    public void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPageEnd("Task");
    }
}
