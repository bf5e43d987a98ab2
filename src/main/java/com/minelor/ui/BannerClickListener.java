package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.SingleWallPaperActivity;
import com.minelor.activity.WallPaperListActivity;
import com.minelor.activity.WebActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter host;
    final int position;

    BannerClickListener(BannerPagerAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent;
        // Banner type: 0 opens a web page, 1 a wallpaper list, 2 a single wallpaper
        switch ((this.host.host.bannerItems.get(this.position)).getType()) {
            case 0:
                intent = new Intent(this.host.host.getActivity(), WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("url", (this.host.host.bannerItems.get(this.position)).getTarget());
                this.host.host.startActivity(intent);
                break;
            case 1:
                intent = new Intent(this.host.host.getActivity(), WallPaperListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("id", Integer.parseInt((this.host.host.bannerItems.get(this.position)).getTarget()));
                intent.putExtra("name", "");
                this.host.host.startActivity(intent);
                break;
            case 2:
                intent = new Intent(this.host.host.getActivity(), SingleWallPaperActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("id", (this.host.host.bannerItems.get(this.position)).getId());
                this.host.host.startActivity(intent);
        }

    }
}
