/*
 * Fronts the share service through one of two platform helpers, chosen by
 * VersionUtils.greaterOrEqualsToR() at construction. Each later call runs the check again to reach
 * the same helper. Before reaching the helper, listener and callback objects of this library are
 * wrapped in StubR or StubQ adapters from IOplusOshareInitListener.Stub and
 * IOplusOshareCallback.Stub. Devices are unwrapped with OplusOshareDevice's raw getters, so each
 * device must hold the delegate kind that matches the same check.
 */
package com.heytap.addon.oshare;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.color.oshare.ColorOshareServiceUtil;
import com.heytap.addon.utils.VersionUtils;

public class OplusOshareServiceUtil {
    private ColorOshareServiceUtil mColorOshareServiceUtil;
    private com.oplus.oshare.OplusOshareServiceUtil mOplusOshareServiceUtil;

    /**
     * The init listener is adapted once here, and the helper only ever sees that adapter, not the
     * caller's listener.
     */
    public OplusOshareServiceUtil(Context context, IOplusOshareInitListener listener) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil = new com.oplus.oshare.OplusOshareServiceUtil(context,
                new IOplusOshareInitListener.Stub.StubR(listener));
        } else {
            mColorOshareServiceUtil = new ColorOshareServiceUtil(context,
                new IOplusOshareInitListener.Stub.StubQ(listener));
        }
    }

    /**
     * A RemoteException from the helper reaches the caller unchanged. pause behaves the same way.
     */
    public void resume() throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.resume();
        } else {
            mColorOshareServiceUtil.resume();
        }
    }

    public void pause() throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.pause();
        } else {
            mColorOshareServiceUtil.pause();
        }
    }

    public void stop() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.stop();
        } else {
            mColorOshareServiceUtil.stop();
        }
    }

    public void initShareEngine() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.initShareEngine();
        } else {
            mColorOshareServiceUtil.initShareEngine();
        }
    }

    public void scan() {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.scan();
        } else {
            mColorOshareServiceUtil.scan();
        }
    }

    /**
     * A new adapter is built on every call, so registering the same callback twice hands the
     * helper two distinct adapter objects.
     */
    public void registerCallback(IOplusOshareCallback callback) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.registerCallback(new IOplusOshareCallback.Stub.StubR(callback));
        } else {
            mColorOshareServiceUtil.registerCallback(new IOplusOshareCallback.Stub.StubQ(callback));
        }
    }

    /**
     * Builds a new adapter rather than reusing the one created in registerCallback, so whether
     * removal succeeds depends on how the helper and the adapter decide equality.
     */
    public void unregisterCallback(IOplusOshareCallback callback) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.unregisterCallback(
                new IOplusOshareCallback.Stub.StubR(callback));
        } else {
            mColorOshareServiceUtil.unregisterCallback(
                new IOplusOshareCallback.Stub.StubQ(callback));
        }
    }

    /**
     * Passes the raw delegate of the matching kind. A device built for the other branch yields
     * null from its getter here.
     */
    public void sendData(Intent data, OplusOshareDevice device) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.sendData(data, device.getOplusOshareDevice());
        } else {
            mColorOshareServiceUtil.sendData(data, device.getColorOshareDevice());
        }
    }

    public boolean isSendOn() {
        // The false default is always overwritten, since one of the two branches always runs.
        boolean isOn = false;
        if (VersionUtils.greaterOrEqualsToR()) {
            isOn = mOplusOshareServiceUtil.isSendOn();
        } else {
            isOn = mColorOshareServiceUtil.isSendOn();
        }
        return isOn;
    }

    public void switchSend(boolean on) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOplusOshareServiceUtil.switchSend(on);
        } else {
            mColorOshareServiceUtil.switchSend(on);
        }
    }
}
