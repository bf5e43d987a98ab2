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

    public Object a(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.host.q());
        if((this.host.bannerItems.get(position)).getImageUrl() != null && !(this.host.bannerItems.get(position)).getImageUrl().equals("")) {
            ImageLoader.a().a((this.host.bannerItems.get(position)).getImageUrl(), imageView);
        }

        imageView.setOnClickListener(new BannerClickListener(this, position));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        return imageView;
    }

    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public int b() {
        return this.host.bannerItems.size();
    }

    public boolean a(View view, Object object) {
        return view == object;
    }
}
