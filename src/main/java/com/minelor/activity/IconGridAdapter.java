/*
 * Fills the icon picker grid from the account activity's items list, with one circular image per
 * entry. Rows reuse a holder kept in the view tag. For an item with a non-empty icon URL, the
 * shared image loader draws the image, and a listener tied to that position is attached; tapping
 * it sets the chosen icon and closes the dialog.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;

import de.hdodenhof.circleimageview.CircleImageView;

class IconGridAdapter extends BaseAdapter {

    final IconPickClickListener parent;
    final Dialog dialog;

    IconGridAdapter(IconPickClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return parent.activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return parent.activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountActivity.IconHolder holder;

        if (convertView == null) {
            // The parameter named parent hides the field, so the picker listener is reached
            // through this.parent.
            holder = this.parent.activity.new IconHolder();
            convertView = LayoutInflater.from(this.parent.activity.getApplicationContext()).inflate(R.layout.dlg_icon_item, null);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (AccountActivity.IconHolder) convertView.getTag();
        }

        // An item with an empty URL gets no image and no listener here, so a recycled view keeps
        // whatever it last showed.
        if (!this.parent.activity.items.get(position).getIconUrl().isEmpty()) {
            ImageLoader.getInstance().displayImage(this.parent.activity.items.get(position).getIconUrl(), holder.icon);
            holder.icon.setOnClickListener(new IconItemClickListener(this, position));
        }

        return convertView;
    }
}
