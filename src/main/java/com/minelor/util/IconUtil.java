/*
 * Turns a Base64 string back into a BitmapDrawable by decoding the bytes as an image.
 */
package com.minelor.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

/**
 * 还原 ImageUtil.encode 存下的图标
 */
public class IconUtil {

    public static Drawable getDrawable(String icon) {
        byte[] data = Base64.decode(icon, Base64.DEFAULT);
        // If the bytes are not an image, decodeByteArray returns null.
        return new BitmapDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
