/*
 * Wraps one of two share-device implementations, com.oplus.oshare.OplusOshareDevice or
 * ColorOshareDevice, behind one type, and VersionUtils.greaterOrEqualsToR() picks which one. Each
 * accessor runs that check again and forwards to the matching field. So only one field is expected
 * to be set, and it must be the kind the check selects. The raw getters let other wrappers, such
 * as OplusOshareServiceUtil.sendData, pass the underlying object back to the platform.
 */
package com.heytap.addon.oshare;

import com.color.oshare.ColorOshareDevice;
import com.heytap.addon.utils.VersionUtils;

public class OplusOshareDevice {
    private ColorOshareDevice mColorOshareDevice;
    private com.oplus.oshare.OplusOshareDevice mOplusOshareDevice;

    /**
     * Creates a new delegate of the kind the version check selects and leaves the other field
     * null.
     */
    public OplusOshareDevice() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareDevice = new com.oplus.oshare.OplusOshareDevice();
        } else {
            mColorOshareDevice = new ColorOshareDevice();
        }
    }
    /**
     * Wraps an existing object without checking the version. The wrapper only works where
     * greaterOrEqualsToR() is false, because every forwarding method reads mColorOshareDevice only
     * in that case.
     */
    public OplusOshareDevice(ColorOshareDevice colorOshareDevice) {
        mColorOshareDevice = colorOshareDevice;
    }

    /**
     * Needs greaterOrEqualsToR() to be true, since only that branch reads mOplusOshareDevice.
     */
    public OplusOshareDevice(com.oplus.oshare.OplusOshareDevice oplusOshareDevice) {
        mOplusOshareDevice = oplusOshareDevice;
    }

    public ColorOshareDevice getColorOshareDevice() {
        return mColorOshareDevice;
    }

    public com.oplus.oshare.OplusOshareDevice getOplusOshareDevice() {
        return mOplusOshareDevice;
    }

    public String getName() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.getName();
        } else {
            return mColorOshareDevice.getName();
        }
    }

    public void setName(String name) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareDevice.setName(name);
        } else {
            mColorOshareDevice.setName(name);
        }
    }

    /**
     * On the older branch no delegate is asked, and the result is always an empty string, never
     * null.
     */
    public String getHeadIconUrl() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.getHeadIconUrl();
        } else {
            return "";
        }
    }

    /**
     * Builds a new OplusOshareState on each call, so two calls return distinct wrapper objects.
     */
    public OplusOshareState getState() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return new OplusOshareState(mOplusOshareDevice.getState());
        } else {
            return new OplusOshareState(mColorOshareDevice.getState());
        }
    }

    public int getVender() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.getVender();
        } else {
            return mColorOshareDevice.getVender();
        }
    }

    public String toString() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.toString();
        } else {
            return mColorOshareDevice.toString();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Another wrapper is unwrapped to its delegate so that the comparison is delegate against
        // delegate. Any other object goes to the delegate's equals unchanged.
        if (o instanceof OplusOshareDevice) {
            OplusOshareDevice other = (OplusOshareDevice) o;
            o = VersionUtils.greaterOrEqualsToR() ? other.mOplusOshareDevice : other.mColorOshareDevice;
        }
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.equals(o);
        } else {
            return mColorOshareDevice.equals(o);
        }
    }

    @Override
    public int hashCode() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOplusOshareDevice.hashCode();
        } else {
            return mColorOshareDevice.hashCode();
        }
    }

    public int getProgress() {
        int progress = 0;
        if (VersionUtils.greaterOrEqualsToR()) {
            progress = mOplusOshareDevice.getProgress();
        } else {
            progress = mColorOshareDevice.getProgress();
        }
        return progress;
    }
}
