// Stand-in for the platform's pre-R android.os.ColorKeyEventManager (used by reflection): keeps key-event
// observers with their key masks.
package android.os;

import android.content.Context;
import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColorKeyEventManager {
    public static final int LISTEN_VOLUME_UP_KEY_EVENT = OplusKeyEventManager.LISTEN_VOLUME_UP_KEY_EVENT;
    public static final int LISTEN_VOLUME_DOWN_KEY_EVENT = OplusKeyEventManager.LISTEN_VOLUME_DOWN_KEY_EVENT;
    public static final int LISTEN_CAMERA_KEY_EVENT = OplusKeyEventManager.LISTEN_CAMERA_KEY_EVENT;
    private static final ColorKeyEventManager sInstance = new ColorKeyEventManager();
    private static final Map<OnKeyEventObserver, Integer> sObservers = new LinkedHashMap<>();

    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent event);
    }

    public ColorKeyEventManager() {
    }

    public static ColorKeyEventManager getInstance() {
        return sInstance;
    }

    /**
     * The context is ignored and the observer is only recorded; unlike the platform manager, this
     * stub never passes key events to it.
     */
    public boolean registerKeyEventObserver(Context context, OnKeyEventObserver observer, int keyEventMask) {
        if (observer == null) {
            return false;
        }
        synchronized (sObservers) {
            sObservers.put(observer, keyEventMask);
        }
        return true;
    }

    public boolean unregisterKeyEventObserver(Context context, OnKeyEventObserver observer) {
        synchronized (sObservers) {
            return sObservers.remove(observer) != null;
        }
    }
}
