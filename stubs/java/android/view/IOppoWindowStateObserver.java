// Stand-in for the platform's (pre-R) android.view.IOppoWindowStateObserver: the binder callback the window manager calls when a
// window's state changes (details in a Bundle). Stub is the local binder side.
package android.view;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOppoWindowStateObserver extends IInterface {
    String DESCRIPTOR = "android.view.IOppoWindowStateObserver";

    void onWindowStateChange(Bundle stateInfo) throws RemoteException;

    abstract class Stub extends Binder implements IOppoWindowStateObserver {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
