/*
 * Shows one wallpaper category as a paged grid with pull-to-refresh, taking the category name and
 * id from the launching Intent. onCreate injects views, then initViews and bindListeners attach
 * the adapter and listener objects, and only then does readIntent start the first request.
 * loadWallPapers restarts at page 1 on refresh or moves to the next page otherwise, and
 * WallPaperListResponseHandler receives the reply along with the isRefresh flag. A list returned
 * for request code 0 replaces the grid's items.
 */
package com.minelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvovik.gridview.PagingGridView;
import com.minelor.adapter.WallpaperAdapter2;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class WallPaperListActivity extends FragmentActivity {
    
    /**
     * These views are bound from R.layout.wallpaper_list by ViewUtils.inject and are null before
     * that call.
     */
    @ViewInject(R.id.back) ImageView backButton;
    @ViewInject(R.id.title) TextView titleView;
    
    @ViewInject(R.id.grid_content) PagingGridView gridView;
    @ViewInject(R.id.listnull) LinearLayout emptyView;
    @ViewInject(R.id.loading) LinearLayout loadingView;
    @ViewInject(R.id.neterror) LinearLayout errorView;
    
    @ViewInject(R.id.list_header) PtrClassicFrameLayout refreshLayout;
    
    WallpaperAdapter2 adapter;
    /**
     * The last page requested. A refresh resets it to 1 and each load-more raises it by one.
     */
    int page;
    int pendingCount;
    
    /**
     * Sent as the category in every list request. It is 0 when the Intent has no id extra, since
     * Bundle.getInt defaults to 0.
     */
    int categoryId;
    
    private final String listPath = "wallpaper/list";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_list);
        ViewUtils.inject(this);
        
        initViews();
        bindListeners();
        readIntent();
    }
    
    private void bindListeners() {
        gridView.setOnItemClickListener(new WallPaperItemClickListener(this));
        backButton.setOnClickListener(new ListCloseClickListener(this));
        errorView.setOnClickListener(new ListRetryClickListener(this));
        emptyView.setOnClickListener(new ListEmptyRetryClickListener(this));
    }
    
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
        }
        // getExtras() is used without a check, so the launching Intent must carry extras.
        String categoryName = intent.getExtras().getString("name");
        // A null or empty name falls back to the generic title meaning wallpaper.
        if (categoryName != null && !"".equals(categoryName)) {
            titleView.setText("" + categoryName);
        } else {
            titleView.setText("壁纸");
        }
        categoryId = intent.getExtras().getInt("id");
        showLoading();
        // The first load is a refresh, so it starts at page 1.
        loadWallPapers(true);
    }

    /**
     * 初始化表格控件
     */
    private void initViews() {
        adapter = new WallpaperAdapter2(this, gridView);
        gridView.setAdapter(adapter);
        
        gridView.setPagingableListener(new ListLoadMoreListener(this));
        // Load-more is switched off when the grid is first set up.
        gridView.setHasMoreItems(false);
        
        // Keeps the pull header visible while a refresh runs, and recolors its title text to match
        // the screen.
        refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView titleView = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        titleView.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new ListPullRefreshListener(this));
    }
    
    /**
     * 加载壁纸列表，刷新时从第一页开始
     * @param isRefresh
     */
    public void loadWallPapers(boolean isRefresh) {
        // A refresh always asks for page 1; a load-more after pages 1 and 2 asks for 3. info is
        // encoded from phone|userKey|categoryId|page.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(categoryId);
        sb.append("|");
        sb.append(page);

        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + listPath);
        Logger.debug("http://www.sample-service.example/" + listPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + listPath, params,
                new WallPaperListResponseHandler(this, isRefresh));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled and the result code is ignored. Any returned datas list
        // replaces all grid items, such as the pages WallPaperContentActivity sends back on Back
        // when dataChanged is set.
        if (requestCode == 0) {
            if (data != null) {
                adapter.clearItems();
                adapter.addItems((List<WallPaperItem>) data.getSerializableExtra("datas"));
            }
        }
    }
    
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }
    
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
    
}
