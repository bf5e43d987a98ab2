/*
 * Supplies the forecast pages to the ViewPager straight from the WeatherFragment's pages list, so
 * page order and count follow that list; getItem indexes it directly, so positions must stay below
 * its size.
 */
package com.minelor.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ForecastPagerAdapter extends FragmentPagerAdapter
{
    final WeatherFragment fragment;

    ForecastPagerAdapter(WeatherFragment fragment, FragmentManager fm)
    {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i)
    {
        return fragment.pages.get(i);
    }

    @Override
    public int getCount()
    {
        return fragment.pages.size();
    }
}
