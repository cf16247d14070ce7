/*
 * Adapts a version-neutral window-state callback to the platform Binder stub that the running
 * system expects. A subclass implements onWindowStateChange, and OplusWindowManager wraps it in
 * the Q or R stub. Each stub's constructor stores itself in mObserver, so the same stub can be
 * found again when unregistering.
 */
package com.heytap.addon.view;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.IOppoWindowStateObserver;

public abstract class IOplusWindowStateObserver {
    /**
     * Holds the most recently created stub for this observer. Creating another wrapper replaces
     * it, so only the latest registration can be unregistered through it.
     */
    Object mObserver;

    void setWindowStateObserver(Object observer) {
        mObserver = observer;
    }

    <T> T getWindowStateObserver() {
        try {
            return (T) mObserver;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected static class IOplusWindowStateObserverQImpl extends IOppoWindowStateObserver.Stub {
        IOplusWindowStateObserver mIOplusWindowStateObserver;

        public IOplusWindowStateObserverQImpl(IOplusWindowStateObserver observer) {
            mIOplusWindowStateObserver = observer;
            // Storing this stub on the wrapper lets unregisterOplusWindowStateObserver hand the
            // platform the exact object it registered.
            observer.setWindowStateObserver(this);
        }

        public void onWindowStateChange(Bundle stateInfo) throws RemoteException {
            mIOplusWindowStateObserver.onWindowStateChange(stateInfo);
        }
    }

    protected static class IOplusWindowStateObserverRImpl extends android.view.IOplusWindowStateObserver.Stub {
        IOplusWindowStateObserver mIOplusWindowStateObserver;

        public IOplusWindowStateObserverRImpl(IOplusWindowStateObserver observer) {
            mIOplusWindowStateObserver = observer;
            observer.setWindowStateObserver(this);
        }

        public void onWindowStateChange(Bundle stateInfo) throws RemoteException {
            mIOplusWindowStateObserver.onWindowStateChange(stateInfo);
        }
    }

    public abstract void onWindowStateChange(Bundle bundle) throws RemoteException;
}
