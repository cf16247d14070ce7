// Stand-in for the platform's com.oplus.oshare.OplusOshareServiceUtil: the client of the nearby-share service.
// The service and its peers are hosts that do not run here: the engine comes up at once (the init listener is
// told), a scan finds no peers, and a send to a peer marks that peer's transfer failed. The send switch and the
// registered callbacks are kept.
// The state and the calls are OshareServiceBase's, shared with the pre-R class.
package com.oplus.oshare;

import android.content.Context;

import java.util.List;

public class OplusOshareServiceUtil extends OshareServiceBase<IOplusOshareCallback, OplusOshareDevice, OplusOshareState> {
    public OplusOshareServiceUtil(Context context, IOplusOshareInitListener listener) {
        super(listener == null ? null : listener::onShareInit, listener == null ? null : listener::onShareUninit,
                OplusOshareState.TRANSIT_FAILED);
    }

    @Override
    protected void notifyDevices(IOplusOshareCallback callback, List<OplusOshareDevice> devices) {
        callback.onDeviceChanged(devices);
    }

    @Override
    protected void notifySendSwitch(IOplusOshareCallback callback, boolean on) {
        callback.onSendSwitchChanged(on);
    }
}
