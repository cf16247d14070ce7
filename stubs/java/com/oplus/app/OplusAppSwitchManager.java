// Stand-in for the platform's com.oplus.app.OplusAppSwitchManager: keeps the registered
// app-switch observers and calls those whose config matches when it is told of an app or
// activity change (the notify* methods are the system's side).
package com.oplus.app;

import android.content.Context;

import java.util.List;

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
        return mObservers.register(observer, config);
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        return mObservers.unregister(observer);
    }

    public void notifyAppEnter(OplusAppEnterInfo info) {
        for (OnAppSwitchObserver o : matching(OplusAppSwitchConfig.TYPE_PACKAGE, packageOf(info))) {
            o.onAppEnter(info);
        }
    }

    public void notifyAppExit(OplusAppExitInfo info) {
        for (OnAppSwitchObserver o : matching(OplusAppSwitchConfig.TYPE_PACKAGE, info.targetName)) {
            o.onAppExit(info);
        }
    }

    public void notifyActivityEnter(OplusAppEnterInfo info) {
        for (OnAppSwitchObserver o : matching(OplusAppSwitchConfig.TYPE_ACTIVITY, info.targetName)) {
            o.onActivityEnter(info);
        }
    }

    public void notifyActivityExit(OplusAppExitInfo info) {
        for (OnAppSwitchObserver o : matching(OplusAppSwitchConfig.TYPE_ACTIVITY, info.targetName)) {
            o.onActivityExit(info);
        }
    }

    private static String packageOf(OplusAppEnterInfo info) {
        if (info.targetName != null) {
            return info.targetName;
        }
        return info.intent != null && info.intent.getComponent() != null
                ? info.intent.getComponent().getPackageName() : null;
    }

    /** A copy, so an observer may unregister itself while being called. */
    private List<OnAppSwitchObserver> matching(int type, String name) {
        return mObservers.matching(config -> config == null || config.accepts(type, name));
    }
}
