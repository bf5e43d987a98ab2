/*
 * Converts dp to pixels by screen density, rounding to nearest: 11dp at density 1.5 is 16.5, and
 * adding 0.5 before the int cast gives 17.
 */
package com.minelor.util;

import android.content.Context;

public class DimensionUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
