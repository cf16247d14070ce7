// Stand-in for the platform's android.os.OplusKeyEventManager: keeps the key-event observers with the key masks
// they listen to.
package android.os;

import android.content.Context;
import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class OplusKeyEventManager {
    public static final int LISTEN_VOLUME_UP_KEY_EVENT = 2;
    public static final int LISTEN_VOLUME_DOWN_KEY_EVENT = 4;
    public static final int LISTEN_CAMERA_KEY_EVENT = 128;
    private static volatile OplusKeyEventManager sInstance;
    private final Map<OnKeyEventObserver, Integer> mObservers = new LinkedHashMap<>();

    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent event);
    }

    public static OplusKeyEventManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusKeyEventManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusKeyEventManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The context is ignored and the observer is only kept with its mask; unlike the platform
     * manager, this stub never delivers key events.
     */
    public boolean registerKeyEventObserver(Context context, OnKeyEventObserver observer, int keyEventMask) {
        if (observer == null) {
            return false;
        }
        synchronized (mObservers) {
            mObservers.put(observer, keyEventMask);
        }
        return true;
    }

    public boolean unregisterKeyEventObserver(Context context, OnKeyEventObserver observer) {
        synchronized (mObservers) {
            return mObservers.remove(observer) != null;
        }
    }
}
