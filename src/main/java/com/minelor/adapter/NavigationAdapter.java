/*
 * Backs a reorderable list of navigation entries stored as LockNavigation rows. It keeps its own
 * copy of the entries, draws each with a type-dependent icon and its label, and serves
 * ReorderListener callbacks: onDragStart hides the dragged row, onItemMove reorders and rewrites
 * the database table, and onItemRemove drops an entry.
 */
package com.minelor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.exception.DbException;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.sql.LockNavigation;
import com.minelor.util.BitmapUtil;
import com.minelor.util.IconUtil;
import com.minelor.view.ReorderListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends BaseAdapter implements ReorderListener {

	private Context context;
	private List<LockNavigation> navigations = new ArrayList<LockNavigation>();
	private int selectedPosition = -1;

	@Override
	public Object getItem(int position) {
		return getNavigation(position);
	}

	public NavigationAdapter(List<LockNavigation> navigations, Context context) {
		// The given list is copied into this adapter's own list, so later changes to the caller's
		// list are not seen; null leaves it empty.
		if(navigations!=null){
			this.navigations.clear();
			this.navigations.addAll(navigations);
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return navigations.size();
	}

	public LockNavigation getNavigation(int position) {
		return navigations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.navigation_item,
				null);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.item_icon);
		TextView tvLable = (TextView) v.findViewById(R.id.item_lable);
		// Type 0 takes a drawable from IconUtil, type 1 loads the icon string through ImageLoader,
		// type 2 decodes it with BitmapUtil, falling back to the internet icon when it is empty or
		// fails to load; other types leave the icon unset.
		switch (navigations.get(position).getType()) {
		case 0:
			ivIcon.setImageDrawable(IconUtil.getDrawable(navigations.get(position).getIcon()));
			break;
		case 1:
			ImageLoader.getInstance().displayImage(navigations.get(position).getIcon(), ivIcon);
			break;
		case 2:
			if(navigations.get(position).getIcon()!=null&&!"".equals(navigations.get(position).getIcon())){
				Bitmap bitmap = BitmapUtil.loadBitmap(navigations.get(position).getIcon());
				if(bitmap==null){
					ivIcon.setImageResource(R.mipmap.internet);
				} else {
					ivIcon.setImageBitmap(bitmap);
				}
			} else {
				ivIcon.setImageResource(R.mipmap.internet);
			}
			break;
		default:
			break;
		}
		tvLable.setText(navigations.get(position).getLable());
		tvLable.setTextColor(context.getResources().getColor(R.color.goods_text));
		if(position==selectedPosition){
			v.setVisibility(View.INVISIBLE);
		}
		return v;
	}

	@Override
	public void onItemMove(int oldPosition, int newPosition) {
		LockNavigation navigation = navigations.get(oldPosition);
		// Adjacent swaps carry the entry to its new slot and shift those between by one; for
		// example moving index 1 to 3 in [A,B,C,D] gives [A,C,B,D], then [A,C,D,B].
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				java.util.Collections.swap(navigations, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				java.util.Collections.swap(navigations, i, i - 1);
			}
		}
		navigations.set(newPosition, navigation);
		saveNavigations();
	}

	private void saveNavigations(){
		try {
			// The whole table is cleared and every entry saved again in list order with its id set
			// to 0; a DbException is printed and stops the remaining saves.
			TTHApplication.dbUtils.deleteAll(LockNavigation.class);
			for(LockNavigation navigation : navigations){
				navigation.setId(0);
				TTHApplication.dbUtils.save(navigation);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDragStart(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public void onItemRemove(int position) {
		// Only the in-memory list changes here; the database is not touched.
		navigations.remove(position);
		notifyDataSetChanged();
	}

	public void addNavigation(LockNavigation navigation) {
		navigations.add(navigation);
		try {
			TTHApplication.dbUtils.save(navigation);
		} catch (DbException e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	/**
	 * @return the navigations
	 */
	public List<LockNavigation> getNavigations() {
		// Returns the adapter's live list, not a copy.
		return navigations;
	}

}
