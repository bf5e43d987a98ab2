/*
 * Shows wallpaper types as fixed-size tiles, each with a background image loaded by ImageLoader
 * and a name label. Types are appended with addTypes and removed all at once with clearTypes, each
 * of which refreshes the list; rows use TypeViewHolder, which binds its views once per inflated
 * row and rebinds the data and click listener for every position.
 */
package com.minelor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.model.WallpaperType;
import com.minelor.util.AppUtils;
import com.minelor.view.GrapeListview;

import java.util.ArrayList;
import java.util.List;

public class WallpaperTypeAdapter extends BaseAdapter {

	private List<WallpaperType> types = new ArrayList<WallpaperType>();
	Activity activity;
	private DisplayImageOptions displayOptions;
	int itemHeight;
	int columnWidth;

	public WallpaperTypeAdapter(Activity activity) {
		this.activity = activity;
		// Each tile is half the screen width and four thirds as tall, using integer division; a
		// 1080-pixel screen gives 540 by 720.
		this.columnWidth = AppUtils.getScreenWidth(activity) / 2;
		this.itemHeight = columnWidth * 4 / 3;
		// Images are decoded as RGB_565, cached in memory and on disk, and show the loading
		// placeholder until they arrive.
		this.displayOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.mipmap.loading_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}
	
	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeViewHolder holder;
		if (convertView == null) {
			holder = new TypeViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.wallpaper_type_item, null);
			// A fresh row gets a new holder on its tag; the line after reads it back for both new
			// and recycled rows.
			convertView.setTag(holder);
			holder.bindViews(convertView);
		}
		holder = (TypeViewHolder) convertView.getTag();
		holder.bind(types.get(position));
		return convertView;
	}
	
	public void addTypes(List<WallpaperType> types){
		this.types.addAll(types);
		WallpaperTypeAdapter.this.notifyDataSetChanged();
	}
	
	public void clearTypes(){
		types.clear();
		notifyDataSetChanged();
	}
	
	class TypeViewHolder {
		// Owning adapter, used by the click listener to start activities
		final WallpaperTypeAdapter adapter = WallpaperTypeAdapter.this;
		private ImageView background;
		private LinearLayout layout;
		private GrapeListview interestList;
		private TextView label;

		private TypeViewHolder() {
		}
		
		public void bindViews(View view){
			background = (ImageView) view.findViewById(R.id.type_bg);
			layout = (LinearLayout) view.findViewById(R.id.layout);
			// The layout gets an explicit pixel size from the computed column width and item
			// height.
			android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(columnWidth, itemHeight);
			layout.setLayoutParams(layoutParams);
			interestList = (GrapeListview) view.findViewById(R.id.interest);
			label = (TextView) view.findViewById(R.id.type_label);
			// The nested list is told it has no more items to load.
			interestList.setHasMoreItems(false);
		}
		
		public void bind(WallpaperType type) {
			ImageLoader.getInstance().displayImage(type.getImageUrl(), background, displayOptions);
			// A new TypeClickListener per bind keeps the tap tied to the type now shown in this
			// recycled row.
			background.setOnClickListener(new TypeClickListener(this,type));
			label.setText(type.getName());
		}
		
	}

}
