// Stand-in for the platform add-on SDK's OplusOshareState: a peer's transfer state copied from the platform state
// of either release (by name, which both releases share).
package com.heytap.addon.oshare;

public class OplusOshareState {
    private final String mName;

    public OplusOshareState(com.oplus.oshare.OplusOshareState state) {
        mName = state == null ? null : state.name();
    }

    public OplusOshareState(com.color.oshare.ColorOshareState state) {
        mName = state == null ? null : state.name();
    }

    /** The state's name (IDLE, READY, TRANSITING, TRANSIT_SUCCESS, TRANSIT_FAILED, BUSY, CANCEL), or null. */
    public String name() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OplusOshareState && java.util.Objects.equals(((OplusOshareState) o).mName, mName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(mName);
    }

    @Override
    public String toString() {
        return String.valueOf(mName);
    }
}
