/*
 * Hosts the points-mall screen, a ViewPager of goods lists with one tab per category fetched from
 * the server. onCreateView sends the category request before building the pager. Because the
 * request is asynchronous, ExchangeCallback fills exchangeTypes later, and until then the pager
 * has no pages. The error layout works as a retry button that calls requestExchangeList again.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Category;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFragment extends Fragment {

    // Tab指示器和Pager
    @ViewInject(R.id.indicator)
    TabPageIndicator tabIndicator;
    @ViewInject(R.id.pager)
    ViewPager viewPager;
    /**
     * Created in setupPager; the callback calls notifyDataSetChanged on it, so it must exist
     * before the response arrives.
     */
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;
    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    // 积分商城的Tab
    List<Category> exchangeTypes =new ArrayList<>();

    private final String pageName = "exchangeclass";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exchange, container, false);
        ViewUtils.inject(this, v);
        loadData();
        setupPager();
        setupListeners();
        return v;
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void setupPager() {
        pagerAdapter = new ExchangePagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild their goods lists and fetch them again.
        viewPager.setOffscreenPageLimit(3);
        tabIndicator.setViewPager(viewPager);
    }

    private void setupListeners() {
        errorLayout.setOnClickListener(new ExchangeRetryListener(this));
    }

    final void requestExchangeList() {
        showLoading();
        RequestParams httpParams = new RequestParams();
        // The phone and user key are joined with "|" and encoded by ParamEncoder into the single
        // "info" query parameter of the GET request.
        String info = TTHApplication.phone + "|" + TTHApplication.userKey;
        httpParams.addQueryStringParameter("info", ParamEncoder.encode(info, ""));
        Logger.log("http://www.service.example/" + pageName);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/" + pageName,
                httpParams, new ExchangeCallback(this));
    }

    private void loadData() {
        requestExchangeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period when
        // the page is visible.
        MobclickAgent.onPageStart("Exchange"); //友盟统计

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Exchange");
    }

}
