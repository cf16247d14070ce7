// Shared part of the stand-ins for the platform's com.oplus.oshare.OplusOshareDevice and its pre-R namesake
// com.color.oshare.ColorOshareDevice (no platform class of its own): a nearby-share peer (name, avatar URL, vendor,
// transfer state of the release's state type, and progress). A peer equals a peer of its own class with the same
// name and vendor.
package com.oplus.oshare;

import java.util.Objects;

public abstract class OshareDeviceBase<S> {
    private String mName;
    private String mHeadIconUrl = "";
    private int mVender;
    private S mState;
    private int mProgress;

    protected OshareDeviceBase(S idleState) {
        mState = idleState;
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

    public S getState() {
        return mState;
    }

    public void setState(S state) {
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
        return o != null && o.getClass() == getClass() && Objects.equals(((OshareDeviceBase<?>) o).mName, mName)
                && ((OshareDeviceBase<?>) o).mVender == mVender;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mVender);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + mName + ", vender=" + mVender + ", state=" + mState
                + ", progress=" + mProgress + "}";
    }
}
