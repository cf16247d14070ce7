// Stand-in for the platform's com.oplus.app.IOplusAppStartController: the binder interface through which the system reports app starts
// to a registered monitor. Stub is the local binder side (queryLocalInterface returns it).
package com.oplus.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOplusAppStartController extends IInterface {
    String DESCRIPTOR = "com.oplus.app.IOplusAppStartController";

    void appStartMonitor(String arg0, String arg1, String arg2, String arg3, String arg4) throws RemoteException;

    void preventStartMonitor(String arg0, String arg1, String arg2, String arg3, String arg4) throws RemoteException;

    void notifyPreventIndulge(String arg0) throws RemoteException;

    abstract class Stub extends Binder implements IOplusAppStartController {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
