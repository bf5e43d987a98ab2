/*
 * Holds one installed application's display name, package name and icon. The three-argument
 * constructor fills all of them at once, while the empty constructor leaves every field null until
 * its setter is called.
 */
package com.minelor.model;

import android.graphics.drawable.Drawable;

public class AppInfo2 {
    private String appName;
    private String packageName;
    private Drawable icon;
    public AppInfo2() {

    }

    public AppInfo2(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

}
