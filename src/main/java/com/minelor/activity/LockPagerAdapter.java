package com.minelor.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pages for LockActivity.adList, each a centre-cropped ImageView loaded with the activity's
 * imageOptions.
 */
class LockPagerAdapter extends PagerAdapter {
    final LockActivity activity;

    LockPagerAdapter(final LockActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Create the page for the given position. The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * finishUpdate().
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(this.activity.getApplicationContext());

        // A null or empty URL still produces a page, left blank, so indices stay aligned with
        // adList and with LockPageChangeListener's lookups.
        if (this.activity.adList.get(position).getAdImg() != null && !this.activity.adList.get(position).getAdImg().equals("")) {
            ImageLoader.getInstance().displayImage(this.activity.adList.get(position).getAdImg(), imageView, this.activity.imageOptions);
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view must be added here and returned as the key, because isViewFromObject matches
        // the page by identity.
        container.addView(imageView);
        return imageView;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from finishUpdate().
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  instantiateItem(View, int).
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The object is the ImageView returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // Read on every query. Changes to adList must be followed by notifyDataSetChanged, or the
        // pager's page indices and the list fall out of step.
        return this.activity.adList.size();
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by instantiateItem(View, int). This method is required
     * for a PagerAdapter to function properly.
     */
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

}
