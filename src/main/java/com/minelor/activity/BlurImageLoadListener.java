/*
 * Image-load listener that turns the finished ad image into a blurred backdrop in LockActivity2's
 * blurView. It reaches the activity through the ToggleMenuClickListener that created it. Start,
 * failure and cancel are ignored, so blurView keeps its previous image.
 */
package com.minelor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.minelor.util.ImageBlur;

class BlurImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ToggleMenuClickListener listener;

    BlurImageLoadListener(final ToggleMenuClickListener listener) {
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
        // Each side is shrunk to one eighth before blurring with argument 2. For example,
        // 1080x1920 becomes 135x240, so the blur touches 1/64 of the pixels.
        final Bitmap blurBitmap = ImageBlur.blur(
                LockActivity2.scaleBitmap(loadedImage, loadedImage.getWidth() / 8, loadedImage.getHeight() / 8), 2);

        // Any drawing-cache bitmap blurView still holds is recycled first, unless it is already
        // recycled.
        if ((this.listener.activity.blurView.getDrawingCache() != null)
                && !this.listener.activity.blurView.getDrawingCache().isRecycled()) {
            this.listener.activity.blurView.getDrawingCache().recycle();
        }

        this.listener.activity.blurView.setImageBitmap(blurBitmap);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {
        // do nothing
    }

}
