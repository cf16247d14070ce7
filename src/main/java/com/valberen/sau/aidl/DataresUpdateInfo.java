/*
 * Parcelable record of one data-resource update's progress: business code, current and new
 * version, byte counts, download speed, status and flag, all as public mutable fields.
 * writeToParcel and the Parcel constructor must keep one field order (busCode, currentVersion,
 * newVersion, currentSize, totalSize, downloadSpeed, downloadStatus, flag). CREATOR rebuilds
 * instances through that constructor on the receiving side.
 */
package com.valberen.sau.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DataresUpdateInfo implements Parcelable {

    /**
     * Defaults to -1, so a new object is told apart from status 0; the other numbers start at 0
     * and busCode at null.
     */
    public int downloadStatus = -1;

    public String busCode;
    public int currentVersion;
    public int newVersion;
    public long totalSize;
    public long currentSize;
    public long downloadSpeed;
    public int flag;

    @Override
    public String toString() {
        return "busCode=" + busCode + ", currentVersion=" + currentVersion + ", newVersion=" + newVersion + ", currentSize="
                + currentSize + ", downloadSpeed=" + downloadSpeed + ", downloadStatus=" + downloadStatus + ", flag=" + flag;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts a null busCode, and readString gives null back.
        parcel.writeString(busCode);
        parcel.writeInt(currentVersion);
        parcel.writeInt(newVersion);
        // currentSize is written before totalSize, unlike the declaration order; the Parcel
        // constructor reads them in this same order.
        parcel.writeLong(currentSize);
        parcel.writeLong(totalSize);
        parcel.writeLong(downloadSpeed);
        parcel.writeInt(downloadStatus);
        parcel.writeInt(flag);
    }
    public DataresUpdateInfo(){}

    /**
     * Copies every field one by one; busCode shares the same immutable String.
     */
    public DataresUpdateInfo(DataresUpdateInfo cloned) {
        busCode = cloned.busCode;
        currentVersion = cloned.currentVersion;
        newVersion = cloned.newVersion;
        totalSize = cloned.totalSize;
        currentSize = cloned.currentSize;
        downloadSpeed = cloned.downloadSpeed;
        downloadStatus = cloned.downloadStatus;
        flag = cloned.flag;
    }

    protected DataresUpdateInfo(Parcel parcel) {
        this.busCode = parcel.readString();
        currentVersion = parcel.readInt();
        newVersion = parcel.readInt();
        currentSize = parcel.readLong();
        totalSize = parcel.readLong();
        downloadSpeed = parcel.readLong();
        downloadStatus = parcel.readInt();
        flag = parcel.readInt();

    }
    public static final Parcelable.Creator<DataresUpdateInfo> CREATOR = new Parcelable.Creator<DataresUpdateInfo>() {
        @Override
        public DataresUpdateInfo createFromParcel(Parcel source) {
            return new DataresUpdateInfo(source);
        }

        @Override
        public DataresUpdateInfo[] newArray(int size) {
            return new DataresUpdateInfo[size];
        }
    };

}
