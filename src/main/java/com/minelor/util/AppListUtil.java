/*
 * Lists launchable apps by asking PackageManager for every activity that matches MAIN with the
 * LAUNCHER category, and wraps each one as an AppInfo2 with its package name, label and icon.
 */
package com.minelor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.minelor.model.AppInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面上可启动的应用
 */
public class AppListUtil {

    public static List<AppInfo2> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo2> apps = new ArrayList<AppInfo2>();
        // An app with several launcher activities gives one entry per activity, so package names
        // can repeat.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            apps.add(new AppInfo2(info.activityInfo.packageName, info.loadLabel(pm).toString(), info.loadIcon(pm)));
        }
        return apps;
    }
}
