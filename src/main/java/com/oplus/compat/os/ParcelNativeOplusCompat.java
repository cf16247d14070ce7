package com.oplus.compat.os;

import android.os.Parcel;
import android.util.ArraySet;

import com.color.inner.os.ParcelWrapper;

/**
 * {@link android.os.Parcel} related calls, delegated to {@link ParcelWrapper}.
 */
public class ParcelNativeOplusCompat {

    /**
     * Read a string array compatibly.
     *
     * @param parcel The parcel to be operated.
     * @return the string array read from the parcel
     */
    public static Object readStringArrayCompat(Parcel parcel) {
        // Returned as Object, so callers cast to a string array themselves; nothing is checked or
        // converted here.
        return ParcelWrapper.readStringArray(parcel);
    }

    /**
     * Read a {@link ArraySet} object from a parcel compatibly.
     *
     * @param parcel The parcel to be operated.
     * @param loader The loader used to find classes.
     * @return the ArraySet read from the parcel
     */
    public static Object readArraySetCompat(Parcel parcel, ClassLoader loader) {
        // The parcel and loader go to the wrapper unchanged; this class adds no null handling for
        // either.
        return ParcelWrapper.readArraySet(parcel, loader);
    }

    /**
     * Flatten an {@link ArraySet} object in to a parcel compatibly.
     *
     * @param parcel The parcel to be operated.
     * @param arraySet ArraySet object to be flatten.
     */
    public static void writeArraySetCompat(Parcel parcel, ArraySet<? extends Object> arraySet) {
        ParcelWrapper.writeArraySet(parcel, arraySet);
    }
}
