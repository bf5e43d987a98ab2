/*
 * Opens the screen for a tapped banner. The banner at the captured position is read from the host
 * fragment's bannerItems when the click happens. Depending on its type, a web page, a wallpaper
 * list or a single wallpaper activity is started. Types other than 0, 1 and 2 fall through the
 * switch and do nothing.
 */
package com.minelor.ui;

import android.content.Intent;
import android.view.View;

import com.minelor.activity.SingleWallPaperActivity;
import com.minelor.activity.WallPaperListActivity;
import com.minelor.activity.WebActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    /**
     * Index into bannerItems, fixed when BannerPagerAdapter builds the page for it.
     */
    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent;
        // Banner type: 0 opens a web page, 1 a wallpaper list, 2 a single wallpaper
        switch ((this.adapter.host.bannerItems.get(this.position)).getType()) {
            case 0:
                intent = new Intent(this.adapter.host.getActivity(), WebActivity.class);
                // REORDER_TO_FRONT brings an already running instance of the activity forward
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("url", (this.adapter.host.bannerItems.get(this.position)).getTarget());
                this.adapter.host.startActivity(intent);
                break;
            case 1:
                intent = new Intent(this.adapter.host.getActivity(), WallPaperListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The target must be a decimal integer here, e.g. target "12" gives id 12; a
                // non-numeric target makes Integer.parseInt throw NumberFormatException.
                intent.putExtra("id", Integer.parseInt((this.adapter.host.bannerItems.get(this.position)).getTarget()));
                intent.putExtra("name", "");
                this.adapter.host.startActivity(intent);
                break;
            case 2:
                intent = new Intent(this.adapter.host.getActivity(), SingleWallPaperActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Unlike types 0 and 1, this passes the banner's own id rather than its target.
                intent.putExtra("id", (this.adapter.host.bannerItems.get(this.position)).getId());
                this.adapter.host.startActivity(intent);
        }

    }
}
