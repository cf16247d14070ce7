// Stand-in for the platform's pre-R com.color.oshare.ColorOshareServiceUtil: the client of the nearby-share service.
// The service and its peers are hosts that do not run here: the engine comes up at once (the init listener is
// told), a scan finds no peers, and a send to a peer marks that peer's transfer failed. The send switch and the
// registered callbacks are kept.
// The state and the calls are OshareServiceBase's, shared with the R class.
package com.color.oshare;

import android.content.Context;

import com.oplus.oshare.OshareServiceBase;

import java.util.List;

public class ColorOshareServiceUtil extends OshareServiceBase<IColorOshareCallback, ColorOshareDevice, ColorOshareState> {
    public ColorOshareServiceUtil(Context context, IColorOshareInitListener listener) {
        super(listener == null ? null : listener::onShareInit, listener == null ? null : listener::onShareUninit,
                ColorOshareState.TRANSIT_FAILED);
    }

    @Override
    protected void notifyDevices(IColorOshareCallback callback, List<ColorOshareDevice> devices) {
        callback.onDeviceChanged(devices);
    }

    @Override
    protected void notifySendSwitch(IColorOshareCallback callback, boolean on) {
        callback.onSendSwitchChanged(on);
    }
}
