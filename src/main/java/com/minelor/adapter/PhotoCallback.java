/*
 * A Refreshable tied to a WallpaperPagerAdapter whose refresh does nothing.
 */
package com.minelor.adapter;

import com.minelor.callback.Refreshable;

class PhotoCallback implements Refreshable {

	final WallpaperPagerAdapter owner;

	PhotoCallback(WallpaperPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
	}

}
