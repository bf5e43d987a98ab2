/*
 * Answers the paging grid's load-more callback by calling loadWallPapers with false, unlike the
 * refresh and retry handlers, which pass true.
 */
package com.minelor.activity;

import com.galvovik.gridview.PagingGridView;

class ListLoadMoreListener implements PagingGridView.Pagingable {

	final WallPaperListActivity activity;
	
	ListLoadMoreListener(WallPaperListActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onLoadMoreItems() {
		activity.loadWallPapers(false);
	}

}
