// Shared part of the stand-ins for the platform's com.oplus.oshare.OplusOshareServiceUtil and its pre-R namesake
// com.color.oshare.ColorOshareServiceUtil (no platform class of its own): the client of the nearby-share service.
// The service and its peers are hosts that do not run here: the engine comes up at once (the init listener is
// told), a scan finds no peers, and a send to a peer marks that peer's transfer failed. The send switch and the
// registered callbacks (of the release's callback type, told through the two notify methods) are kept.
package com.oplus.oshare;

import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public abstract class OshareServiceBase<C, D extends OshareDeviceBase<S>, S> {
    private final Runnable mOnInit;
    private final Runnable mOnUninit;
    private final S mFailedState;
    private final List<C> mCallbacks = new ArrayList<>();
    private final List<D> mDevices = new ArrayList<>();
    private boolean mEngineUp;
    private boolean mSendOn;

    /** onInit / onUninit: the init listener's two calls (null: no listener). */
    protected OshareServiceBase(Runnable onInit, Runnable onUninit, S failedState) {
        mOnInit = onInit;
        mOnUninit = onUninit;
        mFailedState = failedState;
    }

    protected abstract void notifyDevices(C callback, List<D> devices);

    protected abstract void notifySendSwitch(C callback, boolean on);

    public void initShareEngine() {
        if (!mEngineUp) {
            mEngineUp = true;
            if (mOnInit != null) {
                mOnInit.run();
            }
        }
    }

    public void resume() throws RemoteException {
    }

    public void pause() throws RemoteException {
    }

    public void stop() {
        if (mEngineUp) {
            mEngineUp = false;
            if (mOnUninit != null) {
                mOnUninit.run();
            }
        }
    }

    /** Reports the peers found (none here) to the callbacks. */
    public void scan() {
        for (C cb : callbacks()) {
            notifyDevices(cb, new ArrayList<>(mDevices));
        }
    }

    public void registerCallback(C callback) {
        synchronized (mCallbacks) {
            if (callback != null && !mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(C callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    public void sendData(Intent data, D device) {
        if (device != null) {
            device.setProgress(0);
            device.setState(mFailedState);
        }
    }

    public boolean isSendOn() {
        return mSendOn;
    }

    public void switchSend(boolean on) {
        if (mSendOn != on) {
            mSendOn = on;
            for (C cb : callbacks()) {
                notifySendSwitch(cb, on);
            }
        }
    }

    private List<C> callbacks() {
        synchronized (mCallbacks) {
            return new ArrayList<>(mCallbacks);
        }
    }
}
