/*
 * Blurs a Bitmap by copying its pixels into an int array, running pass six times (alternating rows
 * and columns) and writing the result into a new ARGB_8888 bitmap. The source bitmap is not
 * changed.
 */
package com.minelor.util;

import android.graphics.Bitmap;

/**
 * 模糊：半径为 radius 的方框模糊，横向、纵向各做一遍，共三轮（接近高斯模糊）
 */
public class ImageBlur {

    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int round = 0; round < 3; round++) {
            pixels = pass(pixels, w, h, radius, 1, w);
            // For columns the roles swap: len is the height, each step jumps a whole row of w
            // pixels, and neighbouring columns are 1 apart.
            pixels = pass(pixels, h, w, radius, w, 1);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** 沿一个方向平均：每行 len 个像素，步长 step，行与行相隔 lineStep */
    private static int[] pass(int[] in, int len, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // At the edges the window is clipped and n counts only the pixels inside it. With
                // radius 2 the first pixel averages 3 values instead of 5; each channel is
                // averaged separately with integer division.
                for (int j = Math.max(0, i - radius); j <= Math.min(len - 1, i + radius); j++, n++) {
                    int p = in[base + j * step];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
