// Stand-in for the platform widget library's com.garberex.appcompat.poplist.PopupListItem: one row
// of a popup list (title, checked, enabled).
package com.garberex.appcompat.poplist;

import android.graphics.drawable.Drawable;

public class PopupListItem {
    private String mTitle;
    private boolean mChecked;
    private boolean mEnabled;

    public PopupListItem(Drawable icon, String title, boolean checked, boolean enabled) {
        mTitle = title;
        mChecked = checked;
        mEnabled = enabled;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
