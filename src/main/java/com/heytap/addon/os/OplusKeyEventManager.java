/*
 * Lets callers observe hardware key events through one API on both sides of R. On R and above each
 * caller observer is wrapped in an anonymous platform observer. Below R,
 * android.os.ColorKeyEventManager is reached only through reflection, and the caller observer is
 * wrapped in a dynamic Proxy whose handler forwards onKeyEvent. Each successful registration
 * records the wrapper, and below R the manager instance too, keyed by the caller's observer, so
 * unregister can hand the platform the same objects.
 */
package com.heytap.addon.os;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.heytap.addon.utils.VersionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OplusKeyEventManager {

    private static volatile OplusKeyEventManager sInstance;
    private static final String TAG = "OplusKeyEventManager";

    /**
     * On R these are single bits (2, 4, 128), so OR-ing them gives distinct masks, e.g. 2 | 4 = 6.
     * Below R they are copied from the older class.
     */
    public static int LISTEN_VOLUME_UP_KEY_EVENT;
    public static int LISTEN_VOLUME_DOWN_KEY_EVENT;
    public static int LISTEN_CAMERA_KEY_EVENT;

    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent event);
    }

    private Object mColorKeyEventManager;
    private android.os.OplusKeyEventManager mOplusKeyEventManager;
    /**
     * Holds one entry per caller observer, so registering the same observer twice keeps only the
     * latest wrapper. mColorManagers is filled only below R.
     */
    private final Map<OnKeyEventObserver, Object> mObservers = Collections.synchronizedMap(new HashMap<OnKeyEventObserver, Object>());
    private final Map<OnKeyEventObserver, Object> mColorManagers = Collections.synchronizedMap(new HashMap<OnKeyEventObserver, Object>());

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            LISTEN_VOLUME_UP_KEY_EVENT = 2;
            LISTEN_VOLUME_DOWN_KEY_EVENT = 4;
            LISTEN_CAMERA_KEY_EVENT = 128;
        } else {
            try {
                Class<?> mClass = Class.forName("android.os.ColorKeyEventManager");
                Field LISTEN_VOLUME_UP_KEY_EVENT_FIELD = mClass.getField("LISTEN_VOLUME_UP_KEY_EVENT");
                LISTEN_VOLUME_UP_KEY_EVENT = (Integer) LISTEN_VOLUME_UP_KEY_EVENT_FIELD.get(null);

                Field LISTEN_VOLUME_DOWN_KEY_EVENT_FIELD = mClass.getField("LISTEN_VOLUME_DOWN_KEY_EVENT");
                LISTEN_VOLUME_DOWN_KEY_EVENT = (Integer) LISTEN_VOLUME_DOWN_KEY_EVENT_FIELD.get(null);

                Field LISTEN_CAMERA_KEY_EVENT_FIELD = mClass.getField("LISTEN_CAMERA_KEY_EVENT");
                LISTEN_CAMERA_KEY_EVENT = (Integer) LISTEN_CAMERA_KEY_EVENT_FIELD.get(null);
            } catch (Throwable e) {
                // If any lookup fails, the remaining constants keep their default 0 and the error
                // is only logged.
                Log.e(TAG, e.toString());
            }
        }
    }

    private OplusKeyEventManager(android.os.OplusKeyEventManager oplusKeyEventManager) {
        this.mOplusKeyEventManager = oplusKeyEventManager;
    }

    /**
     * Overload resolution sends the reflective result, typed Object, here and the typed platform
     * manager to the other constructor.
     */
    private OplusKeyEventManager(Object colorKeyEventManager) {
        this.mColorKeyEventManager = colorKeyEventManager;
    }

    public static OplusKeyEventManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusKeyEventManager.class) {
                if (sInstance == null) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new OplusKeyEventManager(android.os.OplusKeyEventManager.getInstance());
                    } else {
                        try {
                            Method method = Class.forName("android.os.ColorKeyEventManager").getMethod("getInstance");
                            sInstance = new OplusKeyEventManager(method.invoke(null));
                        } catch (Throwable e) {
                            // On failure sInstance stays null, getInstance returns null, and the
                            // next call retries the lookup.
                            Log.e(TAG, e.toString());
                        }
                    }
                }
            }
        }
        return sInstance;
    }

    public boolean registerKeyEventObserver(Context context, final OnKeyEventObserver callBack, int keyEventMask) {
        if (VersionUtils.greaterOrEqualsToR()) {
            android.os.OplusKeyEventManager.OnKeyEventObserver observer = new android.os.OplusKeyEventManager.OnKeyEventObserver() {

                @Override
                public void onKeyEvent(KeyEvent keyEvent) {
                    callBack.onKeyEvent(keyEvent);
                }
            };
            // Registers through the platform singleton; the map entry is written only when the
            // platform accepts the observer.
            boolean registered = android.os.OplusKeyEventManager.getInstance().registerKeyEventObserver(context, observer, keyEventMask);
            if (registered) {
                mObservers.put(callBack, observer);
            }
            return registered;
        } else {
            try {
                Object observer = createOnKeyEventObserverProxy(callBack);
                Class<?> mClass = Class.forName("android.os.ColorKeyEventManager");
                Method method = mClass.getMethod("registerKeyEventObserver", Context.class, Class.forName("android.os.ColorKeyEventManager$OnKeyEventObserver"), int.class);
                // A fresh ColorKeyEventManager is created for each registration. It is saved in
                // mColorManagers so that unregister calls the same instance.
                Object mColorKeyEventManager = mClass.newInstance();
                // The reflective result is unboxed to a primitive boolean before being returned.
                boolean registered = (Boolean) method.invoke(mColorKeyEventManager, context, observer, keyEventMask);
                if (registered) {
                    mObservers.put(callBack, observer);
                    mColorManagers.put(callBack, mColorKeyEventManager);
                }
                return registered;
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
                return false;
            }
        }
    }

    public boolean unregisterKeyEventObserver(Context context, final OnKeyEventObserver callBack) {
        if (VersionUtils.greaterOrEqualsToR()) {
            // This new wrapper is only a fallback, used when no wrapper was recorded for callBack.
            // The platform then receives an observer it never registered.
            android.os.OplusKeyEventManager.OnKeyEventObserver observer = new android.os.OplusKeyEventManager.OnKeyEventObserver() {

                @Override
                public void onKeyEvent(KeyEvent keyEvent) {
                    callBack.onKeyEvent(keyEvent);
                }
            };
            // The entry is removed before the platform call, so it is gone even if unregistering
            // returns false.
            Object registered = mObservers.remove(callBack);
            if (registered instanceof android.os.OplusKeyEventManager.OnKeyEventObserver) {
                observer = (android.os.OplusKeyEventManager.OnKeyEventObserver) registered;
            }
            return android.os.OplusKeyEventManager.getInstance().unregisterKeyEventObserver(context, observer);
        } else {
            try {
                Object observer = createOnKeyEventObserverProxy(callBack);
                Class<?> mClass = Class.forName("android.os.ColorKeyEventManager");
                Method method = mClass.getMethod("unregisterKeyEventObserver", Context.class, Class.forName("android.os.ColorKeyEventManager$OnKeyEventObserver"));
                Object mColorKeyEventManager = mClass.newInstance();
                // Below R the recorded proxy and manager replace the fallbacks built just above,
                // when they exist.
                Object registered = mObservers.remove(callBack);
                if (registered != null) {
                    observer = registered;
                }
                Object registeredManager = mColorManagers.remove(callBack);
                if (registeredManager != null) {
                    mColorKeyEventManager = registeredManager;
                }
                return (Boolean) method.invoke(mColorKeyEventManager, context, observer);
            } catch (Throwable e) {
                // Any reflection or invocation failure ends here and reports false.
                Log.e(TAG, e.toString());
                return false;
            }
        }
    }

    /**
     * The proxy implements the hidden observer interface, loaded through that interface's own
     * class loader so the older manager accepts it.
     */
    private Object createOnKeyEventObserverProxy(OnKeyEventObserver callBack) throws ClassNotFoundException {
        OnKeyEventObserverProxy proxy = new OnKeyEventObserverProxy(callBack);
        Class<?> callback = Class.forName("android.os.ColorKeyEventManager$OnKeyEventObserver");
        return Proxy.newProxyInstance(callback.getClassLoader(), new Class[]{callback}, proxy);
    }

    private static class OnKeyEventObserverProxy implements InvocationHandler {
        private final OnKeyEventObserver object;

        public OnKeyEventObserverProxy(OnKeyEventObserver object) {
            this.object = object;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            // onKeyEvent is forwarded with its first argument cast to KeyEvent. Any other call,
            // such as the equals, hashCode or toString that Proxy routes to this handler, is
            // invoked reflectively on the caller's observer.
            if (methodName.equals("onKeyEvent")) {
                object.onKeyEvent((KeyEvent) args[0]);
                return null;
            } else {
                return method.invoke(object, args);
            }
        }
    }
}
