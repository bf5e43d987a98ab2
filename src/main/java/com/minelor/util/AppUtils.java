/*
 * Small PackageManager and resource lookups: the app's version name, the screen width, the status
 * bar height and a search of installed packages by substring.
 */
package com.minelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package yields an empty string instead of an exception.
            return "";
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and this
        // method then returns a height of 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 第一个包名含 name 或 altName 的已安装应用（如计算器），没有则 null */
    public static PackageInfo findInstalledPackage(Context context, String name, String altName) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Plain substring test on the package name, checked in PackageManager order; the first
            // hit is returned.
            if (info.packageName.contains(name) || info.packageName.contains(altName)) {
                return info;
            }
        }
        return null;
    }
}
