package com.minelor.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shares the stored content, then closes the chooser dialog. It matches QqShareClickListener
 * except for the first argument to share, which is 4 here.
 */
class QzoneShareClickListener implements View.OnClickListener {
    final WebJsBridge owner;
    final String title;
    final String content;
    final String url;
    final int shareType;
    final String imageUrl;
    final AlertDialog dialog;

    QzoneShareClickListener(WebJsBridge bridge, String title, String content, String url, int shareType, String imageUrl, AlertDialog dialog) {
        this.owner = bridge;
        this.title = title;
        this.content = content;
        this.url = url;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.share(4, this.title, this.content, this.url, this.shareType, this.imageUrl);
        // Closes the chooser once share has been called.
        this.dialog.cancel();
    }
}
