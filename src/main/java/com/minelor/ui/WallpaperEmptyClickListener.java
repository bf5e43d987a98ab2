/*
 * Handles a tap on the empty view: shows loading, calls loadPage(true) on the owning fragment,
 * then hides the empty view.
 */
package com.minelor.ui;

import android.view.View;

class WallpaperEmptyClickListener implements View.OnClickListener
{
    final WallpaperSortFragment owner;

    WallpaperEmptyClickListener(WallpaperSortFragment fragment)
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
