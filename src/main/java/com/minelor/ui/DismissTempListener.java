package com.minelor.ui;

import android.view.View;

class DismissTempListener implements View.OnClickListener
{
    final WallpaperSortFragment owner;

    DismissTempListener(WallpaperSortFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.showLoading();
        owner.loadPage(true);
        owner.emptyView.setVisibility(View.GONE);
    }
}
