/*
 * Passes the list's load-more request to the fragment, which advances page by one before fetching.
 */
package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class FeedbackLoadMoreListener implements PagingListView.Pagingable {
    final MyFeedbackFragment owner;

    FeedbackLoadMoreListener(MyFeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreItems() {
        owner.loadFeedbacks(false);
    }
}
