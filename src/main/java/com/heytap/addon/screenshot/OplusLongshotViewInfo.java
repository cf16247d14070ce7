/*
 * A Parcelable wrapper around one of two platform long-screenshot info objects,
 * com.oplus.screenshot.OplusLongshotViewInfo or ColorLongshotViewInfo. The no-argument and Parcel
 * constructors pick the kind with VersionUtils.greaterOrEqualsToR(), while the two typed
 * constructors wrap an existing object as it is. Every other method runs the check again and
 * forwards to the matching field. The raw getters let the controller and view adapters hand the
 * delegate back to the platform.
 */
package com.heytap.addon.screenshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.color.screenshot.ColorLongshotViewInfo;
import com.heytap.addon.utils.VersionUtils;

public class OplusLongshotViewInfo implements Parcelable {
    private ColorLongshotViewInfo colorLongshotViewInfo;
    private com.oplus.screenshot.OplusLongshotViewInfo oplusLongshotViewInfo;

    public ColorLongshotViewInfo getColorLongshotViewInfo() {
        return colorLongshotViewInfo;
    }

    public com.oplus.screenshot.OplusLongshotViewInfo getOplusLongshotViewInfo() {
        return oplusLongshotViewInfo;
    }

    /**
     * Wraps the given object without copying it or checking the version, and the other field stays
     * null. Methods work on it only where greaterOrEqualsToR() is false.
     */
    public OplusLongshotViewInfo(ColorLongshotViewInfo info) {
        colorLongshotViewInfo = info;
    }

    /**
     * Methods work on this wrapper only where greaterOrEqualsToR() is true.
     */
    public OplusLongshotViewInfo(com.oplus.screenshot.OplusLongshotViewInfo info) {
        oplusLongshotViewInfo = info;
    }

    public OplusLongshotViewInfo() {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo = new com.oplus.screenshot.OplusLongshotViewInfo();
        } else {
            colorLongshotViewInfo = new ColorLongshotViewInfo();
        }
    }

    /**
     * Builds the delegate straight from the parcel, so the wrapper adds no data of its own. This
     * is the path CREATOR uses.
     */
    public OplusLongshotViewInfo(Parcel parcel) {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo = new com.oplus.screenshot.OplusLongshotViewInfo(parcel);
        } else {
            colorLongshotViewInfo = new ColorLongshotViewInfo(parcel);
        }
    }

    @Override
    public int describeContents() {
        int contents = 0;
        // The 0 default is always replaced, because one of the two branches always runs.
        if (VersionUtils.greaterOrEqualsToR()) {
            contents = oplusLongshotViewInfo.describeContents();
        } else {
            contents = colorLongshotViewInfo.describeContents();
        }
        return contents;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo.writeToParcel(out, flags);
        } else {
            colorLongshotViewInfo.writeToParcel(out, flags);
        }
    }

    /**
     * Fills the existing delegate in place, whereas the Parcel constructor creates a new one.
     */
    public void readFromParcel(Parcel in) {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo.readFromParcel(in);
        } else {
            colorLongshotViewInfo.readFromParcel(in);
        }
    }

    public void reset() {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo.reset();
        } else {
            colorLongshotViewInfo.reset();
        }
    }

    public void setUnsupported() {
        if (VersionUtils.greaterOrEqualsToR()) {
            oplusLongshotViewInfo.setUnsupported();
        } else {
            colorLongshotViewInfo.setUnsupported();
        }
    }

    public boolean isUnsupported() {
        boolean unsupported = false;
        if (VersionUtils.greaterOrEqualsToR()) {
            unsupported = oplusLongshotViewInfo.isUnsupported();
        } else {
            unsupported = colorLongshotViewInfo.isUnsupported();
        }
        return unsupported;
    }

    /**
     * The Parcelable contract looks up this static CREATOR field to rebuild instances.
     * createFromParcel passes the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<OplusLongshotViewInfo> CREATOR =
            new Parcelable.Creator<OplusLongshotViewInfo>() {
                @Override
                public OplusLongshotViewInfo createFromParcel(Parcel in) {
                    return new OplusLongshotViewInfo(in);
                }

                @Override
                public OplusLongshotViewInfo[] newArray(int size) {
                    // Returns an array of the given size with every slot null.
                    return new OplusLongshotViewInfo[size];
                }
            };
}
