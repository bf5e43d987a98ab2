/*
 * Fades in the title bar background and furImage as the weather page scrolls, reaching full
 * opacity after 400 pixels of scroll.
 */
package com.minelor.ui;

import android.widget.ScrollView;

import com.minelor.view.NotifyingScrollView;

class WeatherScrollListener implements NotifyingScrollView.OnScrollChangedListener
{
    final WeatherFragment fragment;

    WeatherScrollListener(WeatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt)
    {
        int distance = 400;
        // Clamping a negative offset keeps alpha from going below 0.
        if(t < 0)
            t = 0;
        if (t <= distance)
        {
            // Alpha grows linearly with the offset: t = 200 gives 200 / 400 × 255 = 127.5,
            // truncated to 127, and t = 400 gives 255.
            int alpha = (int) (new Float(t) / new Float(distance) * 255f);
            fragment.titleBg.getBackground().setAlpha(alpha);
            fragment.furImage.setAlpha(alpha);
        }
        else
        {
            fragment.titleBg.getBackground().setAlpha(255);
            fragment.furImage.setAlpha(255);
        }
    }
}
