/*
 * Binder stub that receives app-start callbacks from a system service and forwards each one to the
 * OStartController given at construction. Every callback first checks for a null controller and
 * then does nothing, so the stub can be built with null without throwing, and the arguments,
 * including callerAlis, are passed on unchanged.
 */
package com.heytap.addon.app;

import android.os.RemoteException;

import com.oppo.app.IOppoAppStartController;

public class OppoAppStartController  extends IOppoAppStartController.Stub {
    private OStartController mStartController;

    public OppoAppStartController(OStartController startController) {
        this.mStartController = startController;
    }

    @Override
    public void appStartMonitor(String what, String caller, String pkg, String extra, String callerAlis) throws RemoteException {
        if (mStartController != null) {
            mStartController.appStartMonitor(what, caller, pkg, extra, callerAlis);
        }
    }

    @Override
    public void preventStartMonitor(String what, String caller, String pkg, String extra, String callerAlis) throws RemoteException {
        if (mStartController != null) {
            mStartController.preventStartMonitor(what, caller, pkg, extra, callerAlis);
        }
    }

    @Override
    public void notifyPreventIndulge(String pkg) throws RemoteException {
        if (mStartController != null) {
            mStartController.notifyPreventIndulge(pkg);
        }
    }
}
