// Stand-in for the platform's (R) com.oplus.direct.OplusDirectFindResult: what a direct-info search found, carried in a
// Bundle (an error under EXTRA_ERROR), parcelable.
package com.oplus.direct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class OplusDirectFindResult implements Parcelable {
    public static final String EXTRA_ERROR = "direct_find_error";
    private final Bundle mBundle;

    public OplusDirectFindResult() {
        mBundle = new Bundle();
    }

    public OplusDirectFindResult(Parcel source) {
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
        return getClass().getSimpleName() + "{" + mBundle + "}";
    }

    public static final Parcelable.Creator<OplusDirectFindResult> CREATOR = new Parcelable.Creator<OplusDirectFindResult>() {
        @Override
        public OplusDirectFindResult createFromParcel(Parcel source) {
            return new OplusDirectFindResult(source);
        }

        @Override
        public OplusDirectFindResult[] newArray(int size) {
            return new OplusDirectFindResult[size];
        }
    };
}
