/*
 * Passes the list's load-more request to the fragment, which raises page by one and fetches the
 * next invitee page.
 */
package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class InvitePriceLoadMoreListener implements PagingListView.Pagingable {
    final InvitePriceFragment owner;

    InvitePriceLoadMoreListener(InvitePriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMoreItems() {
        owner.loadInvites(false);
    }
}
