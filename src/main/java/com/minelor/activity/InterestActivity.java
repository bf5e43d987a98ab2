/*
 * Lets the user edit an interest list: one grid shows the chosen interests and the other shows
 * every available one. onCreate injects views, sizes and wires both grids, then starts the load
 * request. The adapters and select/deselect listeners get this activity and work on nowItems and
 * allItems. Every onPause sends the chosen ids as a comma list, but only once either list has
 * items.
 */
package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Prize;
import com.minelor.util.DimensionUtils;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.GrapeGridview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户兴趣编辑Activity
 */
public class InterestActivity extends Activity {

    /**
     * 标题
     */
    @ViewInject(R.id.title)
    TextView titleView;

    /**
     * 返回键
     */
    @ViewInject(R.id.back)
    ImageView backButton;

    /**
     * 网络错误信息
     */
    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    /**
     * 正在加载Layout
     */
    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    /**
     * 已选兴趣表格
     */
    @ViewInject(R.id.now_grid)
    private GrapeGridview nowGrid;

    /**
     * 已选兴趣适配器
     */
    BaseAdapter nowAdapter;

    /**
     * 全部兴趣表格
     */
    @ViewInject(R.id.all_grid)
    private GrapeGridview allGrid;

    /**
     * 全部兴趣适配器
     */
    BaseAdapter allAdapter;

    /**
     * 表格条目视图持有者
     */
    class InterestHolder {

        /**
         * 标签
         */
        TextView label;
    }

    /**
     * 已选兴趣
     */
    List<Prize> nowItems = new ArrayList<>();

    /**
     * 全部兴趣
     */
    List<Prize> allItems = new ArrayList<>();

    /**
     * 用户兴趣信息请求路径
     */
    private final String interestPath = "user/interest";

    /**
     * 编辑用户兴趣信息路径
     */
    private final String editInterestPath = "user/editinterest";

    /**
     * 列个数
     */
    int columnCount = 4;

    /**
     * Grids and adapters are set up before the request starts, so both grids have adapters before
     * any response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest);
        ViewUtils.inject(this);

        // Grid初始化
        initGrids();

        // 返回事件绑定
        bindBack();

        // 用户兴趣信息请求
        loadInterests();
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏正在加载
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 返回事件绑定
     */
    private void bindBack() {
        backButton.setOnClickListener(new InterestFinishListener(this)
        );
    }

    /**
     * 用户兴趣信息请求
     */
    private void loadInterests() {
        // The loading layout stays visible until something calls hideLoading.
        showLoading();
        RequestParams params = new RequestParams();

        // 请求参数构建
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        // The plain payload is "phone|userKey", encoded into the "info" parameter.
        params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));

        // 打印加密请求参数
        Logger.debug("http://api.example/" + interestPath);

        // 网络请求
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // Asynchronous GET to interestPath, handled by InterestLoadCallback.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/" + interestPath, params, new InterestLoadCallback(this)
        );
    }

    /**
     * Grid初始化
     */
    private void initGrids() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Columns are screen width minus 20dp, divided by 80dp, using integer division. At 1080 px
        // and 3x density, (1080 - 60) / 240 = 4.25, which truncates to 4.
        columnCount = (metrics.widthPixels - DimensionUtils.dipToPx(getApplicationContext(), 20.0F)) /
                DimensionUtils.dipToPx(getApplicationContext(), 80.0F);

        nowGrid.setHasMoreItems(false);
        allGrid.setHasMoreItems(false);

        nowGrid.setNumColumns(columnCount);
        allGrid.setNumColumns(columnCount);

        // 标题赋值
        titleView.setText(getString(R.string.interest));

        // 已选兴趣显示
        nowAdapter = new SelectedInterestAdapter(this);
        // Both adapters get this activity and are expected to read nowItems and allItems.
        nowGrid.setAdapter(nowAdapter);

        // 全部兴趣显示
        allAdapter = new AvailableInterestAdapter(this);
        allGrid.setAdapter(allAdapter);

        // 选择兴趣条目
        allGrid.setOnItemClickListener(new InterestSelectListener(this)
        );

        // 取消已选兴趣条目
        nowGrid.setOnItemClickListener(new InterestDeselectListener(this)
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StringBuilder sb = new StringBuilder();

        // 已选兴趣遍历
        for (Prize prize : nowItems) {
            // Each id is followed by a comma, so ids 3 and 7 give "3,7,".
            sb.append(prize.getId() + ",");
        }

        String interests = "";
        // Only a non-empty builder is trimmed, so "3,7," becomes "3,7" and no selection sends "".
        if (sb.toString().length() > 0) {
            interests = sb.toString();
            // 去掉末尾逗号
            interests = interests.substring(0, interests.length() - 1);
        }

        // 编辑保存信息（兴趣未加载时不保存，以免清空已存的兴趣）
        if (!nowItems.isEmpty() || !allItems.isEmpty()) {
            saveInterests(interests);
        }
    }

    /**
     * 编辑保存信息
     *
     * @param interests
     */
    private void saveInterests(String interests) {
        RequestParams params = new RequestParams();

        // 请求参数构建
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(interests);
        // The payload is "phone|userKey|ids", for example "123|abc|3,7". With nothing chosen it
        // ends in "|".
        params.addQueryStringParameter("info", ParamEncoder.encode(sb.toString(), ""));

        // 打印加密请求参数
        Logger.debug("http://api.example/" + interestPath);

        // 网络请求
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // Asynchronous GET to editInterestPath; InterestUpdateCallback gets the response.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/" + editInterestPath, params, new InterestUpdateCallback(this)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session, which onPause closes.
        MobclickAgent.onResume(this);
    }
}
