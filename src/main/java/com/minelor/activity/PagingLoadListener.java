/*
 * Forwards the paging list view's load-more callback to RecordActivity as loadOrderPage(false);
 * the reload after a receipt confirmation passes true instead.
 */
package com.minelor.activity;

import com.galvovik.listview.PagingListView;

class PagingLoadListener implements PagingListView.Pagingable {
    final RecordActivity activity;

    PagingLoadListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        this.activity.loadOrderPage(false);
    }
}
