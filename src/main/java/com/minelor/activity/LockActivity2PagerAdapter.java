/*
 * Pager adapter that shows one center-cropped ImageView per entry in LockActivity2.adItems. Each
 * image is loaded through Universal Image Loader with the activity's displayOptions. Pages are
 * created on demand and removed when the pager drops them, and the count follows adItems' current
 * size.
 */
package com.minelor.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class LockActivity2PagerAdapter extends PagerAdapter {
    final LockActivity2 activity;

    LockActivity2PagerAdapter(final LockActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView adImageView = new ImageView(this.activity.getApplicationContext());
        // A null or empty image URL skips loading, which leaves an empty page.
        if (this.activity.adItems.get(position).getAdImg() != null && !this.activity.adItems.get(position).getAdImg().equals("")) {
            ImageLoader.getInstance().displayImage(this.activity.adItems.get(position).getAdImg(), adImageView, this.activity.displayOptions);
        }
        adImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(adImageView);
        return adImageView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object returned by instantiateItem is the view itself, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.activity.adItems.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Each page key is its ImageView, so an identity comparison is enough.
        return view == object;
    }

}
