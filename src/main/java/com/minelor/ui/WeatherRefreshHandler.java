/*
 * Connects the pull-to-refresh layout to the weather screen: a pull is allowed only when the
 * content is scrolled to its top, and starting one asks the fragment to load weather for its
 * current cityId.
 */
package com.minelor.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新天气
 */
class WeatherRefreshHandler implements PtrHandler
{
    final WeatherFragment fragment;

    WeatherRefreshHandler(WeatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // The indicator stays shown until refreshComplete is called on the fragment's
        // refreshLayout, as WeatherCallback.onFinish does.
        fragment.loadCachedWeather(fragment.cityId);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
