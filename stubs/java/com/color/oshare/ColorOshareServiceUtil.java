// Stand-in for the platform's pre-R com.color.oshare.ColorOshareServiceUtil: the client of the nearby-share service.
// The service and its peers are hosts that do not run here: the engine comes up at once (the init listener is
// told), a scan finds no peers, and a send to a peer marks that peer's transfer failed. The send switch and the
// registered callbacks are kept.
package com.color.oshare;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ColorOshareServiceUtil {
    private final IColorOshareInitListener mInitListener;
    private final List<IColorOshareCallback> mCallbacks = new ArrayList<>();
    private final List<ColorOshareDevice> mDevices = new ArrayList<>();
    private boolean mEngineUp;
    private boolean mResumed;
    private boolean mSendOn;

    public ColorOshareServiceUtil(Context context, IColorOshareInitListener listener) {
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
        for (IColorOshareCallback cb : callbacks()) {
            cb.onDeviceChanged(new ArrayList<>(mDevices));
        }
    }

    public void registerCallback(IColorOshareCallback callback) {
        synchronized (mCallbacks) {
            if (callback != null && !mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(IColorOshareCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    public void sendData(Intent data, ColorOshareDevice device) {
        if (device != null) {
            device.setProgress(0);
            device.setState(ColorOshareState.TRANSIT_FAILED);
        }
    }

    public boolean isSendOn() {
        return mSendOn;
    }

    public void switchSend(boolean on) {
        if (mSendOn != on) {
            mSendOn = on;
            for (IColorOshareCallback cb : callbacks()) {
                cb.onSendSwitchChanged(on);
            }
        }
    }

    private List<IColorOshareCallback> callbacks() {
        synchronized (mCallbacks) {
            return new ArrayList<>(mCallbacks);
        }
    }
}
