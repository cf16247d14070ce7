// Stand-in for the platform's pre-R com.color.app.ColorAppSwitchManager: keeps the registered app-switch
// observers with their configs.
package com.color.app;

import android.content.Context;

import com.oplus.app.AppSwitchObservers;

public class ColorAppSwitchManager {
    public static final int APP_SWITCH_VERSION = 1;
    private static volatile ColorAppSwitchManager sInstance;
    private final AppSwitchObservers<OnAppSwitchObserver, ColorAppSwitchConfig> mObservers =
            new AppSwitchObservers<>();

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
        return mObservers.register(observer, config);
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        return mObservers.unregister(observer);
    }
}
