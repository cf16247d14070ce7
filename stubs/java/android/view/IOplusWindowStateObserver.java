// Stand-in for the platform's (R) android.view.IOplusWindowStateObserver: the binder callback the window manager calls when a
// window's state changes (details in a Bundle). Stub is the local binder side.
package android.view;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOplusWindowStateObserver extends IInterface {
    String DESCRIPTOR = "android.view.IOplusWindowStateObserver";

    void onWindowStateChange(Bundle stateInfo) throws RemoteException;

    abstract class Stub extends Binder implements IOplusWindowStateObserver {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
