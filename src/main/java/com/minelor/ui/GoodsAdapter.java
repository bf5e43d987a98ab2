/*
 * Supplies goods rows to a grid from the owning GoodsListFragment's goods list. The list is read
 * on every call, so changes the fragment makes to it show after the adapter is notified. getView
 * reuses row views through a GoodsViewHolder kept in the row's tag. It binds each row's name, both
 * prices, stock, exchange count and icon, and a click listener that opens the goods page.
 */
package com.minelor.ui;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.huaping.R;
import com.minelor.view.SquareImageView;
import com.minelor.util.ParamEncoder;

class GoodsAdapter extends BaseAdapter {

	final GoodsListFragment f;

	GoodsAdapter(GoodsListFragment f) {
		this.f = f;
	}

	public int getCount() {
		return f.goods.size();
	}

	public Object getItem(int position) {
		return f.goods.get(position);
	}

	public long getItemId(int position) {
		// Row ids are just positions, so an id does not follow a goods item when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsListFragment.GoodsViewHolder holder;
		if (convertView == null) {
			// GoodsViewHolder is an inner class of the fragment, so it is created through the
			// fragment instance.
			holder = f.new GoodsViewHolder();
			convertView = LayoutInflater.from(f.getActivity()).inflate(R.layout.goods_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.image = (SquareImageView) convertView.findViewById(R.id.pic);
			holder.originalPriceView = (TextView) convertView.findViewById(R.id.old_price);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.stockView = (TextView) convertView.findViewById(R.id.stock);
			holder.exchangedView = (TextView) convertView.findViewById(R.id.count);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout);
			// The strike-through flag is set once when the row is created and stays on recycled
			// rows.
			holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (GoodsListFragment.GoodsViewHolder) convertView.getTag();
		}

		// A fresh listener is made on every bind, so a recycled row opens the item now at this
		// position.
		holder.container.setOnClickListener(new GoodsClickListener(this, position));
		holder.nameView.setText(f.goods.get(position).getGoodsName());
		// The old price comes as a string and is parsed; a non-numeric value throws
		// NumberFormatException. The current price is already numeric.
		holder.originalPriceView.setText("" + ParamEncoder.formatPrice(Double.parseDouble(f.goods.get(position).getGoodsOldPrice())));
		holder.priceView.setText("" + ParamEncoder.formatPrice(f.goods.get(position).getGoodsPrice()));
		holder.stockView.setText("" + f.goods.get(position).getGoodsStock());
		holder.exchangedView.setText("" + f.goods.get(position).getGoodsCountTotal());

		// An empty icon string skips the image load; the display options come from the fragment.
		if (!f.goods.get(position).getGoodsIcon().equals("")) {
			ImageLoader.getInstance().displayImage(f.goods.get(position).getGoodsIcon(), holder.image, f.imageOptions);
		}

		return convertView;

	}

}
