/*
 * Renders a Drawable at its intrinsic size into a bitmap, compresses it to PNG and returns the
 * bytes as Base64 text.
 */
package com.minelor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图标存进数据库：Drawable 画成 PNG 再转 Base64（IconUtil.getDrawable 还原）
 */
public class ImageUtil {

    public static String encode(Drawable drawable) {
        // Drawables with no intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // getting a zero or negative size and gives a 1×1 image.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
