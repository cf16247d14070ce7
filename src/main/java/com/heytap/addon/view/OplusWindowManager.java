/*
 * Exposes window-manager operations through one class whose backing object is chosen once, in the
 * constructor, from the running release. On R it is the R class, on Q it is OppoWindowManager, and
 * on N_MR1 up to Q it is IOppoWindowManagerImpl. Each method repeats the version check to pick the
 * field created for the current release. Registration wraps the caller's observer in a
 * version-specific Binder stub, and unregistration fetches that stub back from the observer.
 */
package com.heytap.addon.view;

import android.os.RemoteException;
import android.util.Log;
import android.view.IOppoWindowManagerImpl;
import android.view.IOppoWindowStateObserver;
import android.view.OppoWindowManager;

import com.heytap.addon.utils.VersionUtils;

public class OplusWindowManager {
    private static String TAG = "OplusWindowManager";
    /**
     * The constructor sets at most one of these three fields, and sets none below N_MR1; the
     * others stay null.
     */
    private IOppoWindowManagerImpl mIOppoWindowManager;
    private android.view.OplusWindowManager mOplusWindowManager;
    private OppoWindowManager mOplusWindowManagerQ;

    public OplusWindowManager() {
        if (VersionUtils.greaterOrEqualsToR()) {
            this.mOplusWindowManager = new android.view.OplusWindowManager();
        } else if (VersionUtils.greaterOrEqualsToQ()) {
            this.mOplusWindowManagerQ = new OppoWindowManager();
        } else {
            try {
                if (VersionUtils.greaterOrEqualsToN_MR1()) {
                    this.mIOppoWindowManager = new IOppoWindowManagerImpl();
                    return;
                }
                // Releases below N_MR1 reach this throw. The catch logs it, so construction still
                // completes but no backing manager is created.
                throw new UnsupportedOperationException();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    public void registerOplusWindowStateObserver(IOplusWindowStateObserver observer) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            // A fresh stub is built on every call and overwrites the stub stored on the observer.
            // Unregistering therefore has to use this same observer object.
            this.mOplusWindowManager.registerOplusWindowStateObserver(new IOplusWindowStateObserver.IOplusWindowStateObserverRImpl(observer));
        } else {
            this.mOplusWindowManagerQ.registerOppoWindowStateObserver(new IOplusWindowStateObserver.IOplusWindowStateObserverQImpl(observer));
        }
    }

    public void unregisterOplusWindowStateObserver(IOplusWindowStateObserver observer) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Passes the stub that registration stored on the observer, so the same Binder object
            // reaches the platform again.
            this.mOplusWindowManager.unregisterOplusWindowStateObserver((android.view.IOplusWindowStateObserver) observer.getWindowStateObserver());
        } else {
            this.mOplusWindowManagerQ.unregisterOppoWindowStateObserver((IOppoWindowStateObserver) observer.getWindowStateObserver());
        }
    }

    public void requestKeyguard(String pkg) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            this.mOplusWindowManager.requestKeyguard(pkg);
        } else {
            this.mOplusWindowManagerQ.requestKeyguard(pkg);
        }
    }

    public int getLongshotSurfaceLayerByType(int type) throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return this.mOplusWindowManager.getLongshotSurfaceLayerByType(type);
        }
        return this.mOplusWindowManagerQ.getLongshotSurfaceLayerByType(type);
    }

    public boolean isInputShow() throws RemoteException {
        if (VersionUtils.greaterOrEqualsToR()) {
            return this.mOplusWindowManager.isInputShow();
        }
        if (VersionUtils.greaterOrEqualsToQ()) {
            return this.mOplusWindowManagerQ.isInputShow();
        }
        // Only isInputShow has a pre-Q path. On N_MR1 it queries IOppoWindowManagerImpl. Any
        // exception, including the one thrown below N_MR1, is logged and reported as false.
        try {
            if (VersionUtils.greaterOrEqualsToN_MR1()) {
                return this.mIOppoWindowManager.isInputShow();
            }
            throw new UnsupportedOperationException();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }
}
