/*
 * Shows wallpaper categories in a paged grid topped by an auto-scrolling banner. onCreateView
 * injects the annotated views and builds the banner header and grid. It then sends two GET
 * requests: one for a page of categories, handled by WallpaperSortLoadCallback, and one for the
 * banner list, handled by AdListLoadCallback. Those callbacks, the banner adapter, click listener
 * and auto-scroller all work on this fragment's package-visible fields, chiefly bannerItems,
 * gridAdapter, pageIndex and the loading, empty and error views.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.WallpaperTypeAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.BannerItem;
import com.minelor.util.AppUtils;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.PagingGridViewWithHead;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WallpaperSortFragment extends android.support.v4.app.Fragment {
    private final String category = "wallpaper";
    private final String adListPath = "wallpaper/adlist";
    /**
     * Banner ViewPager, found inside the inflated header view rather than injected.
     */
    ViewPager headerPager;
    @ViewInject(R.id.grid_type)
    PagingGridViewWithHead gridView;
    @ViewInject(R.id.listnull)
    LinearLayout emptyView;
    @ViewInject(R.id.loading)
    LinearLayout loadingView;
    @ViewInject(R.id.neterror)
    LinearLayout errorView;
    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;
    WallpaperTypeAdapter gridAdapter;
    /**
     * Shared by BannerPagerAdapter, BannerClickListener and the auto-scroller, and refilled by
     * AdListLoadCallback.
     */
    List<BannerItem> bannerItems = new ArrayList();
    android.support.v4.view.PagerAdapter bannerAdapter;
    /**
     * Bound to the looper of the thread that creates the fragment; banner switches are posted to
     * it.
     */
    Handler handler = new Handler();
    /**
     * Page last requested: 1 after a refresh, raised by each load-more, and lowered again by
     * WallpaperSortLoadCallback when that page fails.
     */
    int pageIndex;
    private View headerView;
    private CirclePageIndicator indicator;
    private TextView titleText;

    public WallpaperSortFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallpaper_sort, container, false);
        // Injection must come first, because initHeader uses the injected gridView and
        // refreshLayout.
        ViewUtils.inject(this, view);
        this.initHeader();
        // Must follow initHeader, which looks up headerPager and indicator.
        this.initBanner();
        this.loadPage(true);
        this.loadAds();
        this.bindRetryClicks();
        // Both requests are asynchronous, so the loading view shown here stays until a callback
        // calls hideLoading.
        this.showLoading();
        return view;
    }

    private void initHeader() {
        this.headerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.wallpaper_sort_head, (ViewGroup)null);
        this.headerPager = (ViewPager)this.headerView.findViewById(R.id.title);
        this.indicator = (CirclePageIndicator)this.headerView.findViewById(R.id.indicator);
        this.titleText = (TextView)this.headerView.findViewById(R.id.t);
        int width = AppUtils.getScreenWidth(this.getActivity());
        // Banner keeps a 16:9 aspect ratio across the screen width
        int height = width * 9 / 16;
        // E.g. a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 with integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        this.headerPager.setLayoutParams(params);
        // Up to ten banner pages on each side of the current one stay built.
        this.headerPager.setOffscreenPageLimit(10);
        // The banner header is added to the grid itself, so it scrolls away with the categories.
        this.gridView.addHeaderView(this.headerView);
        this.gridAdapter = new WallpaperTypeAdapter(this.getActivity());
        this.gridView.setAdapter(this.gridAdapter);
        // Paging stays off until the first page reply reports items.
        this.gridView.setHasMoreItem(false);
        this.gridView.setPagingableListener(new WallpaperGridLoadMoreListener(this));
        // Keeps the refresh header visible while the request runs.
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView headerTitle = (TextView)this.refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        headerTitle.setTextColor(this.getResources().getColor(R.color.profit_text_black));
        this.refreshLayout.setPtrHandler(new WallpaperRefreshListener(this));
    }

    void loadPage(boolean refresh) {
        if(refresh) {
            // A refresh always restarts at page 1; a load-more asks for the next one, e.g. 3 after
            // pages 1 and 2.
            this.pageIndex = 1;
        } else {
            ++this.pageIndex;
        }

        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Request info is "phone|userKey|page", sent encoded
        StringBuilder info = new StringBuilder();
        info.append(TTHApplication.phone);
        info.append("|");
        info.append(TTHApplication.userKey);
        info.append("|");
        info.append(this.pageIndex);
        params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Logger.log("http://www.appserver.example/wallpaper");
        Logger.log("http://www.appserver.example/wallpaper");
        // The user agent is set on the shared httpUtils before each send.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // The callback gets refresh so it can choose between replacing and appending, and decide
        // whether to step pageIndex back.
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.appserver.example/wallpaper", params, new WallpaperSortLoadCallback(this, refresh));
    }

    private void loadAds() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Same identity string as loadPage, but without a page number.
        StringBuilder info = new StringBuilder();
        info.append(TTHApplication.phone);
        info.append("|");
        info.append(TTHApplication.userKey);
        params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Logger.log("http://www.appserver.example/wallpaper/adlist");
        Logger.log("http://www.appserver.example/wallpaper/adlist");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.appserver.example/wallpaper/adlist", params, new AdListLoadCallback(this));
    }

    private void initBanner() {
        this.bannerAdapter = new BannerPagerAdapter(this);
        this.headerPager.setAdapter(this.bannerAdapter);
        this.indicator.setViewPager(this.headerPager);
        this.headerPager.setFocusable(true);
        this.headerPager.setFocusableInTouchMode(true);
        this.headerPager.requestFocus();
    }

    /**
     * Each call posts a new BannerAutoScroller2 that first fires after six seconds and then
     * reposts itself on handler every six seconds.
     */
    final void scheduleBannerSwitch() {
        BannerAutoScroller2 scroller = new BannerAutoScroller2(this);
        this.handler.postDelayed(scroller, 6000L);
    }

    private void bindRetryClicks() {
        // Both placeholders get click listeners holding this fragment.
        this.errorView.setOnClickListener(new WallpaperRetryClickListener(this));
        this.emptyView.setOnClickListener(new WallpaperEmptyClickListener(this));
    }

    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the title's space in the header layout.
        this.titleText.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
        this.titleText.setVisibility(View.VISIBLE);
    }
}
