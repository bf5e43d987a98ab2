/*
 * Feeds a ViewPager with wallpaper items, one page each, inflating wallpaper_content_item per page
 * and loading the item's image URL into its PhotoView through the shared ImageLoader. Images are
 * decoded as RGB_565, cached in memory and on disk, with a loading placeholder shown meanwhile.
 * The inflated page view is itself the key object: instantiateItem returns it, isViewFromObject
 * matches it and destroyItem removes it. addPages appends items and notifies the pager; no state
 * is saved or restored.
 */
package com.minelor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.callback.Refreshable;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.view.photoView.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPagerAdapter extends PagerAdapter {

	/**
	 * Assigned only here, so it is never null within this class.
	 */
	private List<WallPaperItem> pages = new ArrayList<WallPaperItem>();
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;

	/**
	 * Defaults to a PhotoCallback built on this adapter; setPageListener can replace it.
	 */
	Refreshable pageListener = new PhotoCallback(this);

	public WallpaperPagerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving the memory of each
		// decoded wallpaper.
		this.displayOptions = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.mipmap.loading_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}

	/**
	 * Removes the same view instantiateItem added, since that view is the key object.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * @return the page
	 */
	public WallPaperItem getPage(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
		return this.pages.get(position);
	}

	/**
	 * @return the pages
	 */
	public List<WallPaperItem> getPages() {
		// Returns the live list; changes made through it bypass notifyDataSetChanged.
		return pages;
	}

	@Override
	public int getCount() {
		return (pages != null) ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Not attached here because it is added explicitly below at index 0.
		View view = inflater.inflate(R.layout.wallpaper_content_item, container, false);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.content);
		photoView.setOnClickListener(new PhotoClickListener(this));
		// Loading is asynchronous; the placeholder shows until the bitmap arrives.
		ImageLoader.getInstance().displayImage(pages.get(position).getImageUrl(), photoView, displayOptions);
		photoView.enable();
		photoView.getInfo();
		((ViewPager)container).addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null, with an empty restoreState, means the pager keeps no adapter state
		// across recreation.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	public void addPages(List<WallPaperItem> pages){
		this.pages.addAll(pages);
		// Lets the pager pick up the new count; existing pages keep their positions because the
		// default getItemPosition reports them unchanged.
		notifyDataSetChanged();
	}

	/**
	 * @return the pageListener
	 */
	public Refreshable getPageListener() {
		return pageListener;
	}

	/**
	 * @param pageListener the pageListener to set
	 */
	public void setPageListener(Refreshable pageListener) {
		this.pageListener = pageListener;
	}

}
