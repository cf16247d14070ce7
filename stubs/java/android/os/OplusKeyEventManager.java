// Stand-in for the platform's android.os.OplusKeyEventManager: keeps the key-event observers with the key masks
// they listen to; the system's side (dispatchKeyEvent) calls those whose mask covers the key.
package android.os;

import android.content.Context;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** The system's side: hands the key event to the observers listening to its key. */
    public void dispatchKeyEvent(KeyEvent event) {
        int bit = maskOf(event.getKeyCode());
        List<OnKeyEventObserver> targets = new ArrayList<>();
        synchronized (mObservers) {
            for (Map.Entry<OnKeyEventObserver, Integer> e : mObservers.entrySet()) {
                if ((e.getValue() & bit) != 0) {
                    targets.add(e.getKey());
                }
            }
        }
        for (OnKeyEventObserver o : targets) {
            o.onKeyEvent(event);
        }
    }

    static int maskOf(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return LISTEN_VOLUME_UP_KEY_EVENT;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return LISTEN_VOLUME_DOWN_KEY_EVENT;
            case KeyEvent.KEYCODE_CAMERA:
                return LISTEN_CAMERA_KEY_EVENT;
            default:
                return 0;
        }
    }
}
