// Stand-in for the platform's pre-R com.color.app.ColorAppSwitchManager: keeps the registered app-switch
// observers with their configs.
package com.color.app;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ColorAppSwitchManager {
    public static final int APP_SWITCH_VERSION = 1;
    private static volatile ColorAppSwitchManager sInstance;
    private final Map<OnAppSwitchObserver, ColorAppSwitchConfig> mObservers = new LinkedHashMap<>();

    public interface OnAppSwitchObserver {
        void onAppEnter(ColorAppEnterInfo appEnterInfo);

        void onAppExit(ColorAppExitInfo appExitInfo);

        void onActivityEnter(ColorAppEnterInfo appEnterInfo);

        void onActivityExit(ColorAppExitInfo appExitInfo);
    }

    public static ColorAppSwitchManager getInstance() {
        if (sInstance == null) {
            synchronized (ColorAppSwitchManager.class) {
                if (sInstance == null) {
                    sInstance = new ColorAppSwitchManager();
                }
            }
        }
        return sInstance;
    }

    /** A null observer registers nothing and gives false. */
    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer,
            ColorAppSwitchConfig config) {
        if (observer == null) {
            return false;
        }
        synchronized (mObservers) {
            mObservers.put(observer, config);
        }
        return true;
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        synchronized (mObservers) {
            if (observer == null || !mObservers.containsKey(observer)) {
                return false;
            }
            mObservers.remove(observer);
            return true;
        }
    }
}
