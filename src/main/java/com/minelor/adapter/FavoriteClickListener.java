/*
 * Click handler for a wallpaper cell's favorite area. Unless the adapter is already loading, it
 * sets loading and, by item type and favorite state, asks the adapter to favorite or unfavorite
 * the item's id.
 */
package com.minelor.adapter;

import android.view.View;

import com.minelor.model.WallPaperItem;

class FavoriteClickListener implements View.OnClickListener
{
	final WallpaperAdapter.ItemHolder holder;
	final WallPaperItem item;
	final int position;

	FavoriteClickListener(final WallpaperAdapter.ItemHolder holder, final WallPaperItem item, final int position)
	{
		this.holder = holder;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(final View view)
	{
		if (!holder.adapter.loading)
		{
			holder.adapter.loading = true;
			switch (item.getType())
			{
				// Type 0 toggles: state 0 favorites, state 1 unfavorites.
				case 0: // wallpapers in use
					switch (item.getFavoriteState())
					{
						case 0:
							holder.adapter.favorite(position, item.getId());
							break;
						case 1:
							holder.adapter.unfavorite(position, item.getId(), item.getType());
							break;
					}
					break;
				// Collected items can only be unfavorited.
				case 1: // collected wallpapers
					holder.adapter.unfavorite(position, item.getId(), item.getType());
					break;
			}
		}
	}
}
