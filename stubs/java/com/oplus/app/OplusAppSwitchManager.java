// Stand-in for the platform's com.oplus.app.OplusAppSwitchManager: keeps the registered
// app-switch observers with their configs.
package com.oplus.app;

import android.content.Context;

public class OplusAppSwitchManager {
    public static final int APP_SWITCH_VERSION = 1;

    public interface OnAppSwitchObserver {
        void onAppEnter(OplusAppEnterInfo appEnterInfo);

        void onAppExit(OplusAppExitInfo appExitInfo);

        void onActivityEnter(OplusAppEnterInfo appEnterInfo);

        void onActivityExit(OplusAppExitInfo appExitInfo);
    }

    private static volatile OplusAppSwitchManager sInstance;

    private final AppSwitchObservers<OnAppSwitchObserver, OplusAppSwitchConfig> mObservers =
            new AppSwitchObservers<>();

    public static OplusAppSwitchManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusAppSwitchManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusAppSwitchManager();
                }
            }
        }
        return sInstance;
    }

    /** A null observer registers nothing and gives false; a null config hears every change. */
    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer,
            OplusAppSwitchConfig config) {
        // The observer and config are only stored. Nothing in this stub ever calls onAppEnter,
        // onAppExit, onActivityEnter or onActivityExit, and the context is ignored.
        return mObservers.register(observer, config);
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        return mObservers.unregister(observer);
    }
}
