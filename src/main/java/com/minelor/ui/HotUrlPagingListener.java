package com.minelor.ui;

import com.galvovik.listview.PagingListView;

/**
 * Passes the list's load-more event to HotUrlFragment.loadPage(false), which requests the next
 * page.
 */
class HotUrlPagingListener implements PagingListView.Pagingable {
    final HotUrlFragment fragment;

    HotUrlPagingListener(HotUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreItems() {
        fragment.loadPage(false);
    }
}
