// Stand-in for the platform's pre-R com.color.oshare.ColorOshareDevice: a nearby-share peer (name, avatar URL, vendor,
// transfer state and progress).
// Its fields are kept by OshareDeviceBase, shared with the R class.
package com.color.oshare;

import com.oplus.oshare.OshareDeviceBase;

public class ColorOshareDevice extends OshareDeviceBase<ColorOshareState> {
    public ColorOshareDevice() {
        super(ColorOshareState.IDLE);
    }
}
