// Stand-in for the platform's pre-R com.color.oshare.ColorOshareDevice: a nearby-share peer (name, avatar URL, vendor,
// transfer state and progress).
package com.color.oshare;

import java.util.Objects;

public class ColorOshareDevice {
    private String mName;
    private String mHeadIconUrl = "";
    private int mVender;
    private ColorOshareState mState = ColorOshareState.IDLE;
    private int mProgress;

    public ColorOshareDevice() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getHeadIconUrl() {
        return mHeadIconUrl;
    }

    public void setHeadIconUrl(String url) {
        mHeadIconUrl = url;
    }

    public ColorOshareState getState() {
        return mState;
    }

    public void setState(ColorOshareState state) {
        mState = state;
    }

    public int getVender() {
        return mVender;
    }

    public void setVender(int vender) {
        mVender = vender;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorOshareDevice && Objects.equals(((ColorOshareDevice) o).mName, mName)
                && ((ColorOshareDevice) o).mVender == mVender;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mVender);
    }

    @Override
    public String toString() {
        return "ColorOshareDevice{name=" + mName + ", vender=" + mVender + ", state=" + mState + ", progress="
                + mProgress + "}";
    }
}
