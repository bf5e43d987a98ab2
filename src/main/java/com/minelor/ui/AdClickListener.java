/*
 * Opens one carousel banner's web page: a tap starts WebActivity with the URL of the banner at the
 * stored position, read from the owning fragment's adList at the moment of the click.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.WebActivity;

/**
 * 点击轮播图打开对应网页
 */

class AdClickListener implements View.OnClickListener {
    final AdPagerAdapter adapter;
    final int position;

    AdClickListener(AdPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner.getActivity(), WebActivity.class);
        // REORDER_TO_FRONT brings an existing WebActivity in the task forward instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url",
                adapter.owner.adList.get(position).getUrl());
        adapter.owner.startActivity(intent);
    }
}
