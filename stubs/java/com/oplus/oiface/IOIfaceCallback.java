// Stand-in for the platform's com.oplus.oiface.IOIfaceCallback: the binder callback the game-performance
// service (oiface) calls with game and system events. Stub is the local binder side.
package com.oplus.oiface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOIfaceCallback extends IInterface {
    String DESCRIPTOR = "com.oplus.oiface.IOIfaceCallback";

    void onGameJitter(String packageName, int fps) throws RemoteException;

    String onFBNotification(int status) throws RemoteException;

    String onGPANotification(String info) throws RemoteException;

    void onTGPAInfo(String packageName, int type, int value) throws RemoteException;

    void onHyperBoostInfo(String packageName, int type, int value) throws RemoteException;

    void onEngineBoostINfo(String packageName, int type, int value) throws RemoteException;

    void onOifaceGeneralInfo(String info, int arg1, int arg2, int arg3) throws RemoteException;

    void onGameStatusChanged(String packageName, String status) throws RemoteException;

    void onNetworkChanged(String packageName, int state) throws RemoteException;

    void onSystemNotify(String status) throws RemoteException;

    void onThermalStatusChanged(String status) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this stub has no onTransact or asInterface, so incoming
     * binder calls never reach the methods above.
     */
    abstract class Stub extends Binder implements IOIfaceCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
