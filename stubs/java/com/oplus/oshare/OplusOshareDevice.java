// Stand-in for the platform's com.oplus.oshare.OplusOshareDevice: a nearby-share peer (name, avatar URL, vendor,
// transfer state and progress).
// Its fields are kept by OshareDeviceBase, shared with the pre-R class.
package com.oplus.oshare;

public class OplusOshareDevice extends OshareDeviceBase<OplusOshareState> {
    public OplusOshareDevice() {
        super(OplusOshareState.IDLE);
    }
}
