// Stand-in for the platform's pre-R com.color.screenshot.ColorLongshotViewInfo: the long-screenshot info a view fills in
// (here: whether the view is unsupported), parcelable; the same info as com.oplus.screenshot.OplusLongshotViewInfo
// under its older name.
package com.color.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.screenshot.OplusLongshotViewInfo;

public class ColorLongshotViewInfo extends OplusLongshotViewInfo {
    public ColorLongshotViewInfo() {
    }

    public ColorLongshotViewInfo(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ColorLongshotViewInfo> CREATOR =
            new Parcelable.Creator<ColorLongshotViewInfo>() {
                @Override
                public ColorLongshotViewInfo createFromParcel(Parcel in) {
                    return new ColorLongshotViewInfo(in);
                }

                @Override
                public ColorLongshotViewInfo[] newArray(int size) {
                    return new ColorLongshotViewInfo[size];
                }
            };
}
