/*
 * Completes the share action. Once the current ad image loads, it is saved through
 * LockActivity2.saveBitmap under a hash of its URL. An ACTION_SEND intent is then built, attaching
 * the saved JPEG under pf/img on external storage when that file exists. Start, failure and cancel
 * are ignored, so a failed load shares nothing.
 */
package com.minelor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import com.minelor.util.ParamEncoder;

class ShareImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final MenuItemClickListener listener;

    ShareImageLoadListener(final MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        // do nothing
    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // do nothing
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // The name comes from the pager's current item URL, not imageUri. The same
        // ParamEncoder.hash key must build the path below, or the lookup misses.
        this.listener.activity.saveBitmap(loadedImage, ParamEncoder.hash(this.listener.activity.adItems.get(this.listener.activity.pager.getCurrentItem()).getAdImg()));
        final Intent mIntent = new Intent(Intent.ACTION_SEND);
        // 由文件得到uri
        final File shareFile = new File(Environment.getExternalStorageDirectory().getPath() + "/pf/img/" + ParamEncoder.hash(this.listener.activity.adItems.get(this.listener.activity.pager.getCurrentItem()).getAdImg()) + ".jpg");

        // If the file is missing, the intent is sent with only a subject, and no type or stream.
        if ((shareFile != null) && shareFile.exists() && shareFile.isFile()) {
            mIntent.setType("image/jpg");
            final Uri fileUri = Uri.fromFile(shareFile);
            mIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        }

        mIntent.putExtra(Intent.EXTRA_SUBJECT, "分享图片");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.listener.activity.startActivity(mIntent);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        // do nothing
    }

}
