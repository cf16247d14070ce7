// Stand-in for the platform's android.view.OplusWindowManager: the window manager's vendor extras. It keeps the
// window-state observers (told of keyguard requests), whether the input method is shown and the long-screenshot
// surface layers by type (both set by the window manager's side).
package android.view;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OplusWindowManager {
    public static final String EXTRA_KEYGUARD_REQUESTED_BY = "keyguard_requested_by";
    private static final List<android.os.IInterface> sObservers = new ArrayList<>();
    private static final Map<Integer, Integer> sLongshotLayers = new HashMap<>();
    private static boolean sInputShow;

    public OplusWindowManager() {
    }

    public void registerOplusWindowStateObserver(IOplusWindowStateObserver observer) throws RemoteException {
        register(observer);
    }

    public void unregisterOplusWindowStateObserver(IOplusWindowStateObserver observer) throws RemoteException {
        unregister(observer);
    }

    static void register(android.os.IInterface observer) {
        synchronized (sObservers) {
            if (observer != null && !sObservers.contains(observer)) {
                sObservers.add(observer);
            }
        }
    }

    static void unregister(android.os.IInterface observer) {
        synchronized (sObservers) {
            sObservers.remove(observer);
        }
    }

    /** Records the request and tells the observers (extra "keyguard_requested_by"). */
    public void requestKeyguard(String pkg) throws RemoteException {
        Bundle info = new Bundle();
        info.putString(EXTRA_KEYGUARD_REQUESTED_BY, pkg);
        List<android.os.IInterface> observers;
        synchronized (sObservers) {
            observers = new ArrayList<>(sObservers);
        }
        for (android.os.IInterface o : observers) {
            if (o instanceof IOplusWindowStateObserver) {
                ((IOplusWindowStateObserver) o).onWindowStateChange(info);
            } else if (o instanceof IOppoWindowStateObserver) {
                ((IOppoWindowStateObserver) o).onWindowStateChange(info);
            }
        }
    }

    public int getLongshotSurfaceLayerByType(int type) throws RemoteException {
        synchronized (sLongshotLayers) {
            Integer layer = sLongshotLayers.get(type);
            return layer == null ? 0 : layer;
        }
    }

    /** The window manager's side: the surface layer of a long-screenshot type. */
    public static void setLongshotSurfaceLayer(int type, int layer) {
        synchronized (sLongshotLayers) {
            sLongshotLayers.put(type, layer);
        }
    }

    public boolean isInputShow() throws RemoteException {
        synchronized (sLongshotLayers) {
            return sInputShow;
        }
    }

    /** The window manager's side: whether the input method window is shown. */
    public static void setInputShow(boolean show) {
        synchronized (sLongshotLayers) {
            sInputShow = show;
        }
    }
}
