/*
 * Supplies the banner ViewPager's pages from HomeFragment.adList. Each page is a new
 * center-cropped ImageView whose picture the image loader fills in, and a tap on it goes to an
 * AdClickListener for that position. The page count follows adList's size, so the fragment must
 * call notifyDataSetChanged after it swaps the list.
 */
package com.minelor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图片的适配器
 */

class AdPagerAdapter extends android.support.v4.view.PagerAdapter {
    final HomeFragment owner;

    AdPagerAdapter(HomeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(owner.getActivity());
        // A banner with a null or empty image field still gets a page, blank but clickable.
        if (owner.adList.get(position).getImg() != null && !owner.adList
                .get(position).getImg().equals("")) {
            ImageLoader
                    .getInstance().displayImage(owner.adList.get(position)
                            .getImg(), view);
        }
        //给轮播图添加点击事件
        view.setOnClickListener(new AdClickListener(this, position));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return owner.adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
