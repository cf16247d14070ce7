// Stand-in for the platform's com.oplus.oshare.OplusOshareDevice: a nearby-share peer (name, avatar URL, vendor,
// transfer state and progress).
package com.oplus.oshare;

import java.util.Objects;

public class OplusOshareDevice {
    private String mName;
    private String mHeadIconUrl = "";
    private int mVender;
    private OplusOshareState mState = OplusOshareState.IDLE;
    private int mProgress;

    public OplusOshareDevice() {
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

    public OplusOshareState getState() {
        return mState;
    }

    public void setState(OplusOshareState state) {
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
        return o instanceof OplusOshareDevice && Objects.equals(((OplusOshareDevice) o).mName, mName)
                && ((OplusOshareDevice) o).mVender == mVender;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mVender);
    }

    @Override
    public String toString() {
        return "OplusOshareDevice{name=" + mName + ", vender=" + mVender + ", state=" + mState + ", progress="
                + mProgress + "}";
    }
}
