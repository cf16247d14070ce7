// Stand-in for the platform's pre-R com.color.oshare.IColorOshareCallback: told of the peers found and of the send switch.
package com.color.oshare;

import java.util.List;

public interface IColorOshareCallback {
    void onDeviceChanged(List<ColorOshareDevice> devices);

    void onSendSwitchChanged(boolean isOn);
}
