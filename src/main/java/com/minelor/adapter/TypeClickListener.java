/*
 * Opens WallPaperListActivity for one wallpaper type when its background image is tapped, passing
 * the type's name and id as the "name" and "id" extras and starting it from the adapter's
 * activity.
 */
package com.minelor.adapter;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.WallPaperListActivity;
import com.minelor.model.WallpaperType;

class TypeClickListener implements View.OnClickListener {

	final WallpaperType type;
	final WallpaperTypeAdapter.TypeViewHolder holder;

	TypeClickListener(WallpaperTypeAdapter.TypeViewHolder holder, WallpaperType type) {
		this.holder = holder;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.adapter.activity, WallPaperListActivity.class);
		intent.putExtra("name", type.getName());
		intent.putExtra("id", type.getId());
		holder.adapter.activity.startActivity(intent);

	}

}
