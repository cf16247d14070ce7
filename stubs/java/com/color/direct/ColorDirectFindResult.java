// Stand-in for the platform's (pre-R) com.color.direct.ColorDirectFindResult: what a direct-info search found, carried in a
// Bundle (an error under EXTRA_ERROR), parcelable.
package com.color.direct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ColorDirectFindResult implements Parcelable {
    public static final String EXTRA_ERROR = "direct_find_error";
    private final Bundle mBundle;

    public ColorDirectFindResult() {
        mBundle = new Bundle();
    }

    public ColorDirectFindResult(Parcel source) {
        Bundle b = source.readBundle(getClass().getClassLoader());
        mBundle = b != null ? b : new Bundle();
    }

    public Bundle getBundle() {
        return mBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(mBundle);
    }

    @Override
    public String toString() {
        return "ColorDirectFindResult{" + mBundle + "}";
    }

    public static final Parcelable.Creator<ColorDirectFindResult> CREATOR = new Parcelable.Creator<ColorDirectFindResult>() {
        @Override
        public ColorDirectFindResult createFromParcel(Parcel source) {
            return new ColorDirectFindResult(source);
        }

        @Override
        public ColorDirectFindResult[] newArray(int size) {
            return new ColorDirectFindResult[size];
        }
    };
}
