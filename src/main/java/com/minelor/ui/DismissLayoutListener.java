package com.minelor.ui;

import android.view.View;

class DismissLayoutListener implements View.OnClickListener
{
    final WallpaperSortFragment owner;

    DismissLayoutListener(WallpaperSortFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.showLoading();
        owner.loadPage(true);
        owner.errorView.setVisibility(View.GONE);
    }
}
