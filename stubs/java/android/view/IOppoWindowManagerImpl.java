// Stand-in for the platform's pre-Q android.view.IOppoWindowManagerImpl: the older window-manager extras (whether
// the input method is shown, as android.view.OplusWindowManager keeps it).
package android.view;

import android.os.RemoteException;

public class IOppoWindowManagerImpl {
    public IOppoWindowManagerImpl() {
    }

    public boolean isInputShow() throws RemoteException {
        return new OplusWindowManager().isInputShow();
    }
}
