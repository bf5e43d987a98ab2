package com.minelor.ui;

import com.galvovik.listview.PagingListView;

class HotUrlPagingListener implements PagingListView.a_2 {
    final HotUrlFragment fragment;

    HotUrlPagingListener(HotUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.loadPage(false);
    }
}
