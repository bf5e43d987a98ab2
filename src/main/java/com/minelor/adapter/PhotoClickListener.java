/*
 * On click, calls refresh on the owning WallpaperPagerAdapter's pageListener, passing nothing
 * about the clicked view.
 */
package com.minelor.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final WallpaperPagerAdapter owner;

	PhotoClickListener(WallpaperPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pageListener.refresh();
	}

}
