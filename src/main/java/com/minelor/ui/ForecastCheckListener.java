/*
 * Switches the forecast pager when a radio button is checked: the chart button shows page 0 and
 * the list button page 1, the reverse of ForecastPageListener, which checks the buttons when pages
 * change.
 */
package com.minelor.ui;

import android.widget.RadioGroup;

import com.minelor.huaping.R;

class ForecastCheckListener implements RadioGroup.OnCheckedChangeListener
{
    final WeatherFragment fragment;

    ForecastCheckListener(WeatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // A null forecastPager turns the check into a no-op.
        if (fragment.forecastPager != null)
            switch (checkedId)
            {
                case R.id.chart:
                    fragment.forecastPager.setCurrentItem(0);
                    break;
                case R.id.list:
                    fragment.forecastPager.setCurrentItem(1);
                    break;
            }
    }
}
