// Stand-in for the platform's com.color.inner.os.ParcelWrapper: the hidden Parcel calls.
package com.color.inner.os;

import android.os.Parcel;
import android.util.ArraySet;

public class ParcelWrapper {
    public static String[] readStringArray(Parcel parcel) {
        return parcel.readStringArray();
    }

    public static ArraySet<? extends Object> readArraySet(Parcel parcel, ClassLoader loader) {
        return parcel.readArraySet(loader);
    }

    public static void writeArraySet(Parcel parcel, ArraySet<? extends Object> set) {
        parcel.writeArraySet(set);
    }
}
