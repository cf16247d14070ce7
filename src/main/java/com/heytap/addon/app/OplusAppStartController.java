/*
 * Receives appStartMonitor, preventStartMonitor and notifyPreventIndulge calls as an
 * implementation of IOplusAppStartController.Stub and forwards each one, with its arguments
 * unchanged, to the OStartController given at construction.
 */
package com.heytap.addon.app;

import android.os.RemoteException;

import com.oplus.app.IOplusAppStartController;

public class OplusAppStartController extends IOplusAppStartController.Stub {

    /**
     * May be null; then every incoming call returns without doing anything instead of throwing.
     */
    private OStartController mStartController;

    public OplusAppStartController(OStartController controller) {
        this.mStartController = controller;
    }

    @Override
    public void appStartMonitor(String reason, String resoon1, String resoon2, String resoon3, String name) throws RemoteException {
        if (null != mStartController) {
            mStartController.appStartMonitor(reason,resoon1,resoon2,resoon3,name);
        }
    }

    @Override
    public void preventStartMonitor(String sourcepkg, String pkg, String reason, String resoon1, String name) throws RemoteException {
        if (null != mStartController) {
            mStartController.preventStartMonitor(sourcepkg,pkg,reason,resoon1,name);
        }
    }

    @Override
    public void notifyPreventIndulge(String name) throws RemoteException {
        if (null != mStartController) {
            mStartController.notifyPreventIndulge(name);
        }
    }

}
