// Stand-in for the platform's com.oplus.oshare.OplusOshareServiceUtil: the client of the nearby-share service.
// The service and its peers are hosts that do not run here: the engine comes up at once (the init listener is
// told), a scan finds no peers, and a send to a peer marks that peer's transfer failed. The send switch and the
// registered callbacks are kept.
package com.oplus.oshare;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class OplusOshareServiceUtil {
    private final IOplusOshareInitListener mInitListener;
    private final List<IOplusOshareCallback> mCallbacks = new ArrayList<>();
    private final List<OplusOshareDevice> mDevices = new ArrayList<>();
    private boolean mEngineUp;
    private boolean mResumed;
    private boolean mSendOn;

    public OplusOshareServiceUtil(Context context, IOplusOshareInitListener listener) {
        mInitListener = listener;
    }

    public void initShareEngine() {
        if (!mEngineUp) {
            mEngineUp = true;
            if (mInitListener != null) {
                mInitListener.onShareInit();
            }
        }
    }

    public void resume() throws RemoteException {
        mResumed = true;
    }

    public void pause() throws RemoteException {
        mResumed = false;
    }

    public boolean isResumed() {
        return mResumed;
    }

    public void stop() {
        mResumed = false;
        if (mEngineUp) {
            mEngineUp = false;
            if (mInitListener != null) {
                mInitListener.onShareUninit();
            }
        }
    }

    /** Reports the peers found (none here) to the callbacks. */
    public void scan() {
        for (IOplusOshareCallback cb : callbacks()) {
            cb.onDeviceChanged(new ArrayList<>(mDevices));
        }
    }

    public void registerCallback(IOplusOshareCallback callback) {
        synchronized (mCallbacks) {
            if (callback != null && !mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(IOplusOshareCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    public void sendData(Intent data, OplusOshareDevice device) {
        if (device != null) {
            device.setProgress(0);
            device.setState(OplusOshareState.TRANSIT_FAILED);
        }
    }

    public boolean isSendOn() {
        return mSendOn;
    }

    public void switchSend(boolean on) {
        if (mSendOn != on) {
            mSendOn = on;
            for (IOplusOshareCallback cb : callbacks()) {
                cb.onSendSwitchChanged(on);
            }
        }
    }

    private List<IOplusOshareCallback> callbacks() {
        synchronized (mCallbacks) {
            return new ArrayList<>(mCallbacks);
        }
    }
}
