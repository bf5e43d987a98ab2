/*
 * Supplies the banner ViewPager with one centre-cropped ImageView per entry of the host fragment's
 * bannerItems. Each image is loaded asynchronously, and each page gets a BannerClickListener for
 * its position. The page count follows bannerItems directly, so the host calls
 * notifyDataSetChanged after refilling that list.
 */
package com.minelor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class BannerPagerAdapter extends android.support.v4.view.PagerAdapter {
    final WallpaperSortFragment host;

    BannerPagerAdapter(WallpaperSortFragment host) {
        super();
        this.host = host;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.host.getActivity());
        // A null or empty URL skips the image request, leaving a blank image view that still
        // responds to taps.
        if((this.host.bannerItems.get(position)).getImageUrl() != null && !(this.host.bannerItems.get(position)).getImageUrl().equals("")) {
            ImageLoader.getInstance().displayImage((this.host.bannerItems.get(position)).getImageUrl(), imageView);
        }

        imageView.setOnClickListener(new BannerClickListener(this, position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        return imageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public int getCount() {
        return this.host.bannerItems.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, matching what instantiateItem returns.
        return view == object;
    }
}
