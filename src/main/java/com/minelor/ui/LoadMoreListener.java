/*
 * Paging callback for the grid: each request for more items calls loadGoods(false), whereas
 * refresh and retry pass true.
 */
package com.minelor.ui;

import com.galvovik.gridview.PagingGridView;

class LoadMoreListener implements PagingGridView.Pagingable {

	final GoodsListFragment f;

	LoadMoreListener(GoodsListFragment f) {
		this.f = f;
	}

	@Override
	public void onLoadMoreItems() {
		f.loadGoods(false);
	}

}
