// Stand-in for the platform's pre-R com.color.screenshot.ColorLongshotViewInfo: the long-screenshot info a view fills in
// (here: whether the view is unsupported), parcelable.
package com.color.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorLongshotViewInfo implements Parcelable {
    private boolean mUnsupported;

    public ColorLongshotViewInfo() {
    }

    public ColorLongshotViewInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mUnsupported = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mUnsupported ? 1 : 0);
    }

    public void reset() {
        mUnsupported = false;
    }

    public void setUnsupported() {
        mUnsupported = true;
    }

    public boolean isUnsupported() {
        return mUnsupported;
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
