/*
 * Shows one tab of the user's tasks; the tab's type comes from the arguments. loadTasks asks the
 * server for one page, sending phone, user key, type and page number encoded in a single query
 * parameter. It hands the reply and the refresh flag to TaskListCallback. The adapter and the
 * click listeners read tasks and taskType straight from this fragment. A refresh load runs on
 * every resume and again each time the page becomes visible.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.minelor.model.TaskAd;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.SpringProgressView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends Fragment {

    @ViewInject(R.id.list)
    PagingListView taskList;

    @ViewInject(R.id.neterror)
    LinearLayout netErrorLayout;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    @ViewInject(R.id.listnull)
    LinearLayout emptyLayout;

    @ViewInject(R.id.tv_listnull_content)
    TextView emptyText;

    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;

    BaseAdapter adapter;

    /**
     * A non-static inner class, so the adapter creates it with fragment.new. Its fields are filled
     * in getView, and progress stays null outside type 0.
     */
    class TaskViewHolder {
        ImageView icon;
        TextView price;
        TextView name;
        TextView download;
        TextView info;
        TextView operation;
        SpringProgressView progress;
        LinearLayout layout;
        TextView endTime;
    }

    /**
     * The pager position: 0, 1 or 2. It selects the row layout, the empty text and the request's
     * type field.
     */
    int taskType = 0;

    private final String taskPath = "user/task";

    /**
     * The last page requested, counted from 1. A refresh resets it and load-more increases it.
     */
    int page = 1;

    /**
     * Shared with TaskListAdapter and TaskItemClickListener, which index it by row position.
     */
    List<TaskAd> tasks = new ArrayList<TaskAd>();

    /**
     * Set in onCreate. Until then setUserVisibleHint ignores visibility, because the pager can
     * call it on a new fragment before the fragment is created.
     */
    private boolean created = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_list, container, false);
        ViewUtils.inject(this, view);

        // Must follow injection, because it writes to emptyText and refreshLayout.
        readArguments();

        setupEmptyClicks();
        setupList();

        showLoading();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTasks(true);
        MobclickAgent.onPageStart("TaskList");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            loadTasks(true);
        }
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 设置列表
     */
    private void setupList() {
        adapter = new TaskListAdapter(this);
        taskList.setAdapter(adapter);
        // Paging starts with no further pages flagged, before the first load.
        taskList.setHasMoreItems(false);
        taskList.setPagingableListener(new LoadMoreListener2(this));
    }

    /**
     * 设置点击事件
     */
    private void setupEmptyClicks() {
        netErrorLayout.setOnClickListener(new RefreshClickListener(this));

        emptyLayout.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 读取传递过来的参数
     */
    private void readArguments() {
        // getArguments must be non-null, and TaskPagerAdapter always sets it. getInt returns 0
        // when the key is missing.
        taskType = getArguments().getInt("type");

        switch (taskType) {
            case 1:
                emptyText.setText("您暂无已完成的任务，继续加油吧。");
                break;
            case 2:
                emptyText.setText("您暂无已过期的任务");
                break;
            // Type 0 keeps the empty text defined in the layout.
            default:
                break;
        }

        refreshLayout.setKeepHeaderWhenRefresh(true);
        ((TextView) refreshLayout.getHeader()
                .findViewById(R.id.ptr_classic_header_rotate_view_header_title))
                .setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
    }

    /**
     * After a refresh the page is 1, and two load-more calls then send pages 2 and 3. The counter
     * changes before the request is sent.
     */
    public void loadTasks(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        RequestParams params = new RequestParams();

        // The fields are joined with "|" as phone, key, type, page; for example, type 2 and page 3
        // end the string in "|2|3".
        StringBuilder builder = new StringBuilder();
        builder.append(TTHApplication.phone);
        builder.append("|");
        builder.append(TTHApplication.userKey);
        builder.append("|");
        builder.append(taskType);
        builder.append("|");
        builder.append(page);

        params.addQueryStringParameter("info",
                ParamEncoder.encode(builder.toString(), ""));

        Logger.log("http://www.taskserver.example/user/task");

        // The user agent is set on the shared HTTP client just before each request.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());

        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.taskserver.example/user/task",
                params, new TaskListCallback(this, isRefresh));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TaskList");
    }

}
