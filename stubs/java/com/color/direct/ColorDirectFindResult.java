// Stand-in for the platform's (pre-R) com.color.direct.ColorDirectFindResult: what a direct-info search found, carried in a
// Bundle (an error under EXTRA_ERROR), parcelable; the same result as com.oplus.direct.OplusDirectFindResult under
// its older name.
package com.color.direct;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.direct.OplusDirectFindResult;

public class ColorDirectFindResult extends OplusDirectFindResult {
    public ColorDirectFindResult() {
    }

    public ColorDirectFindResult(Parcel source) {
        super(source);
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
