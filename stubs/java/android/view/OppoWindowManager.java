// Stand-in for the platform's Q-era android.view.OppoWindowManager: the same window-manager extras as
// android.view.OplusWindowManager under the older names.
package android.view;

import android.os.RemoteException;

public class OppoWindowManager extends OplusWindowManager {
    public OppoWindowManager() {
    }

    public void registerOppoWindowStateObserver(IOppoWindowStateObserver observer) throws RemoteException {
        register(observer);
    }

    public void unregisterOppoWindowStateObserver(IOppoWindowStateObserver observer) throws RemoteException {
        unregister(observer);
    }
}
