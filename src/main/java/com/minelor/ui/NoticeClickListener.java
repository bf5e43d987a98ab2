/*
 * Opens WebActivity for one notice-bar entry. It stores only an index and reads owner.noticeList
 * when tapped, so the URL comes from whatever list the fragment holds at that moment.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.WebActivity;

/**
 * 公告点击事件
 */

class NoticeClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final int position;

    NoticeClickListener(HomeFragment owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("url",
                owner.noticeList.get(position).getUrl());
        owner.startActivity(intent);
    }
}
