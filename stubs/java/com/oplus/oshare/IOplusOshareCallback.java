// Stand-in for the platform's com.oplus.oshare.IOplusOshareCallback: told of the peers found and of the send switch.
package com.oplus.oshare;

import java.util.List;

public interface IOplusOshareCallback {
    void onDeviceChanged(List<OplusOshareDevice> devices);

    void onSendSwitchChanged(boolean isOn);
}
