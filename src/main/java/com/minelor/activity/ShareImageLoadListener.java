package com.minelor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import com.minelor.util.ParamEncoder;

class ShareImageLoadListener implements com.c.a.b.f.a_2 {
    final MenuItemClickListener activity;

    ShareImageLoadListener(final MenuItemClickListener a) {
        this.activity = a;
    }

    @Override
    public void a(final String imageUri, final View view) {
        // do nothing
    }

    @Override
    public void a(final String imageUri, final View view, final com.c.a.b.a.b failReason) {
        // do nothing
    }

    @Override
    public void a(final String imageUri, final View view, final Bitmap loadedImage) {
        this.activity.activity.saveBitmap(loadedImage, ParamEncoder.hash(this.activity.activity.adItems.get(this.activity.activity.pager.getCurrentItem()).getImageUrl()));
        final Intent mIntent = new Intent(Intent.ACTION_SEND);
        // 由文件得到uri
        final File shareFile = new File(Environment.getExternalStorageDirectory().getPath() + "/pf/img/" + ParamEncoder.hash(this.activity.activity.adItems.get(this.activity.activity.pager.getCurrentItem()).getImageUrl()) + ".jpg");

        if ((shareFile != null) && shareFile.exists() && shareFile.isFile()) {
            mIntent.setType("image/jpg");
            final Uri fileUri = Uri.fromFile(shareFile);
            mIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        }

        mIntent.putExtra(Intent.EXTRA_SUBJECT, "分享图片");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.activity.startActivity(mIntent);
    }

    @Override
    public void b(final String imageUri, final View view) {
        // do nothing
    }

}
