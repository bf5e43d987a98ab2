/*
 * Opens the goods detail screen for the item at a fixed position in the fragment's goods list when
 * that row is tapped.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.GoodsActivity;

class GoodsClickListener implements View.OnClickListener {

	final int position;
	final GoodsAdapter adapter;

	GoodsClickListener(GoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// An id of 0 makes the tap do nothing.
		if (adapter.f.goods.get(position).getGoodsId() != 0) {

			Intent intent = new Intent(adapter.f.getActivity(), GoodsActivity.class);
			// Brings an existing GoodsActivity forward instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("goods_id", adapter.f.goods.get(position).getGoodsId());
			adapter.f.startActivity(intent);

		}
	}

}
