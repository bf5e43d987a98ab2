/*
 * Handles a tap on the error view: shows loading, calls loadPage(true) on the owning fragment,
 * then hides the error view.
 */
package com.minelor.ui;

import android.view.View;

class WallpaperRetryClickListener implements View.OnClickListener
{
    final WallpaperSortFragment owner;

    WallpaperRetryClickListener(WallpaperSortFragment fragment)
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
