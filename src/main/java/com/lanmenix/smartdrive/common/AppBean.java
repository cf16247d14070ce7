package com.lanmenix.smartdrive.common;

import android.graphics.drawable.Drawable;

/**
 * One app of the supported-apps list: its package, icon and label.
 */
public class AppBean {
    private String packageName;
    private Drawable appIcon;
    private CharSequence appName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public CharSequence getAppName() {
        return appName;
    }

    public void setAppName(CharSequence appName) {
        this.appName = appName;
    }
}
