/*
 * Plain data holder for one floating item: its icon, launch intent, package name and an attach
 * flag, filled in by FloatItemManager and read by the panel views.
 */
package com.lanmenix.smartdrive.floatwindow;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class FloatItemInfo {
    private final static String TAG = "FloatItemInfo";
    /**
     * Icon that FloatItemView displays; when FloatItemManager builds the item it has already
     * passed through FloatingUtils.addShadowToDrawable.
     */
    private Drawable mIcon;
    private boolean mIsAttach;
    private Intent mIntent;
    private String mPackageName;

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setAttach(boolean attach) {
        this.mIsAttach = attach;
    }

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String toString() {
        // Includes every field, with the package name in single quotes.
        return "FloatItemInfo{" + "mIcon="
                + mIcon + ", mIsAttach="
                + mIsAttach + ", mIntent="
                + mIntent + ", mPackageName='"
                + mPackageName + '\'' + '}';
    }
}
