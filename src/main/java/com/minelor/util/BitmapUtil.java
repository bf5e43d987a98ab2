/*
 * Decodes an image file at a path into a full-size Bitmap using default BitmapFactory options.
 */
package com.minelor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** 读取图片文件，读不到时为 null */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
