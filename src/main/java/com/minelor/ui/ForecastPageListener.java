/*
 * Keeps the chart and list radio buttons in step with the forecast pager: selecting page 0 checks
 * chartButton and page 1 checks listButton, mirroring ForecastCheckListener; scroll callbacks are
 * ignored.
 */
package com.minelor.ui;

import android.support.v4.view.ViewPager;

class ForecastPageListener implements ViewPager.OnPageChangeListener
{
    final WeatherFragment fragment;

    ForecastPageListener(WeatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Positions other than 0 and 1 leave the buttons unchanged.
        switch (position)
        {
            case 0:
                fragment.chartButton.setChecked(true);
                break;
            case 1:
                fragment.listButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
