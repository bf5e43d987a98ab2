// Stand-in for Umeng social share: an image to share, a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public final int resId;
    public final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
