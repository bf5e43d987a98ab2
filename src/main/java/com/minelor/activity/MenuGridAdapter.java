package com.minelor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minelor.huaping.R;
import com.minelor.util.DimensionUtils;

/**
 * Eight fixed cells; getItem and getItemId both return the position. activity.menuIcons must hold
 * at least eight entries.
 */
class MenuGridAdapter extends BaseAdapter {
    final LockActivity2 activity;

    MenuGridAdapter(final LockActivity2 activity) {
        this.activity = activity;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return 8;
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(final int position) {
        return position;
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to.
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A new 50dp-tall, full-width ImageView is built on every call, and convertView is not
        // reused.
        final ImageView imageView = new ImageView(this.activity.getApplicationContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                DimensionUtils.dipToPx(this.activity.getApplicationContext(), 50)));

        // Cell 0 shows the favorite state. -1 shows the share icon, 0 the normal icon and 1 the
        // favorited icon; any other value leaves the cell without an image.
        if (position == 0) {
            switch (this.activity.currentAdFav) {
                case -1:
                    imageView.setImageResource(R.mipmap.menu_share);
                    break;

                case 0:
                    imageView.setImageResource(this.activity.menuIcons[position]);
                    break;

                case 1:
                    imageView.setImageResource(R.mipmap.menu1_s);
                    break;

                default:
                    break;
            }
        } else {
            imageView.setImageResource(this.activity.menuIcons[position]);
        }

        return imageView;
    }

}
