// Stand-in for the platform's com.oplus.screenshot.OplusLongshotViewInfo: the long-screenshot info a view fills in
// (here: whether the view is unsupported), parcelable.
package com.oplus.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

public class OplusLongshotViewInfo implements Parcelable {
    private boolean mUnsupported;

    public OplusLongshotViewInfo() {
    }

    public OplusLongshotViewInfo(Parcel in) {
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

    public static final Parcelable.Creator<OplusLongshotViewInfo> CREATOR =
            new Parcelable.Creator<OplusLongshotViewInfo>() {
                @Override
                public OplusLongshotViewInfo createFromParcel(Parcel in) {
                    return new OplusLongshotViewInfo(in);
                }

                @Override
                public OplusLongshotViewInfo[] newArray(int size) {
                    return new OplusLongshotViewInfo[size];
                }
            };
}
