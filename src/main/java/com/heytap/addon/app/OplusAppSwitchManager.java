/*
 * Exposes one process-wide manager that registers app and activity switch observers with one of
 * two backing managers, chosen by VersionUtils.greaterOrEqualsToR():
 * com.oplus.app.OplusAppSwitchManager when true, ColorAppSwitchManager otherwise. For each caller
 * observer it builds one adapter of the backing observer type, which wraps every incoming info
 * object in OplusAppEnterInfo or OplusAppExitInfo before calling the caller. The adapter is
 * remembered per caller observer, so unregisterAppSwitchObserver can hand the same adapter back to
 * the backing manager. The public constants are set once in the static block.
 */
package com.heytap.addon.app;

import android.content.Context;

import com.color.app.ColorAppEnterInfo;
import com.color.app.ColorAppExitInfo;
import com.color.app.ColorAppSwitchManager;
import com.heytap.addon.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;

public class OplusAppSwitchManager {
    //APP Switch Version
    public static int APP_SWITCH_VERSION;
    //Intent-Filter：应用切换广播
    public static String INTENT_OPLUS_APP_SWITCH;
    //安全广播的权限
    public static String OPLUS_APP_SWITCH_SAFE_PERMISSIONS;
    //Broadcast Extra：通知类型
    public static String EXTRA_NOTIFY_TYPE;
    //应用进入
    public static int NOTIFY_TYPE_APP_ENTER;
    //应用退出
    public static int NOTIFY_TYPE_APP_EXIT;
    //Activity进入
    public static int NOTIFY_TYPE_ACTIVITY_ENTER;
    //Activity退出
    public static int NOTIFY_TYPE_ACTIVITY_EXIT;
    //Broadcast Extra：应用或Activity切换信息
    public static String EXTRA_SWITCH_INFO;
    /**
     * volatile so that a thread taking the unsynchronized first check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile OplusAppSwitchManager sInstance;
    private com.oplus.app.OplusAppSwitchManager mOplusAppSwitchManager;
    private ColorAppSwitchManager mAppSwitchManager;
    /**
     * Maps each caller observer to its adapter; the value is typed Object because the adapter's
     * type depends on the version branch, and reads cast it back to that branch's observer type.
     */
    private Map<OnAppSwitchObserver, Object> mMap = new HashMap<>();

    /**
     * Private constructors; getInstance is the only way in, and it passes the backing manager
     * matching the version check.
     */
    private OplusAppSwitchManager(ColorAppSwitchManager appSwitchManager) {
        this.mAppSwitchManager = appSwitchManager;
    }

    private OplusAppSwitchManager(com.oplus.app.OplusAppSwitchManager appSwitchManager) {
        this.mOplusAppSwitchManager = appSwitchManager;
    }

    /**
     * Each callback receives a new wrapper around the backing info object, created per event.
     */
    public interface OnAppSwitchObserver {
        void onAppEnter(OplusAppEnterInfo appEnterInfo);

        void onAppExit(OplusAppExitInfo appExitInfo);

        void onActivityEnter(OplusAppEnterInfo appEnterInfo);

        void onActivityExit(OplusAppExitInfo appExitInfo);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once created, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static OplusAppSwitchManager getInstance() {
        if (null == sInstance) {
            synchronized (OplusAppSwitchManager.class) {
                if (null == sInstance) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new OplusAppSwitchManager(com.oplus.app.OplusAppSwitchManager.getInstance());
                    } else {
                        sInstance = new OplusAppSwitchManager(ColorAppSwitchManager.getInstance());
                    }
                }
            }
        }
        return sInstance;
    }

    static {
        if (VersionUtils.greaterOrEqualsToR()) {
            // Only APP_SWITCH_VERSION comes from the backing class; the strings and the
            // notify-type numbers 1 to 4 are the same literals in both branches.
            APP_SWITCH_VERSION = com.oplus.app.OplusAppSwitchManager.APP_SWITCH_VERSION;
            INTENT_OPLUS_APP_SWITCH = "oppo.intent.action.APP_SWITCH";
            OPLUS_APP_SWITCH_SAFE_PERMISSIONS = "oppo.permission.OPPO_COMPONENT_SAFE";
            EXTRA_NOTIFY_TYPE = "extra_notify_type";
            NOTIFY_TYPE_APP_ENTER = 1;
            NOTIFY_TYPE_APP_EXIT = 2;
            NOTIFY_TYPE_ACTIVITY_ENTER = 3;
            NOTIFY_TYPE_ACTIVITY_EXIT = 4;
            EXTRA_SWITCH_INFO = "extyra_switch_info";
        } else {
            APP_SWITCH_VERSION = ColorAppSwitchManager.APP_SWITCH_VERSION;
            INTENT_OPLUS_APP_SWITCH = "oppo.intent.action.APP_SWITCH";
            OPLUS_APP_SWITCH_SAFE_PERMISSIONS = "oppo.permission.OPPO_COMPONENT_SAFE";
            EXTRA_NOTIFY_TYPE = "extra_notify_type";
            NOTIFY_TYPE_APP_ENTER = 1;
            NOTIFY_TYPE_APP_EXIT = 2;
            NOTIFY_TYPE_ACTIVITY_ENTER = 3;
            NOTIFY_TYPE_ACTIVITY_EXIT = 4;
            EXTRA_SWITCH_INFO = "extyra_switch_info";
        }
    }

    /**
     * Returns whatever the backing manager's registerAppSwitchObserver returns. Example:
     * registering observer A twice first misses mMap and stores a new adapter X, then finds X, so
     * the backing manager is given X both times.
     */
    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer,
                                             OplusAppSwitchConfig config) {
        if (VersionUtils.greaterOrEqualsToR()) {
            // A null observer is passed on as null without touching mMap.
            if (null == observer) {
                if (null == config) {
                    return mOplusAppSwitchManager.registerAppSwitchObserver(context, null, null);
                } else {
                    return mOplusAppSwitchManager.registerAppSwitchObserver(context, null, config.mOplusAppSwitchConfig);
                }
            }
            // Reuse an adapter already built for this observer so one caller observer maps to one
            // backing observer.
            com.oplus.app.OplusAppSwitchManager.OnAppSwitchObserver oplusObserver = (com.oplus.app.OplusAppSwitchManager.OnAppSwitchObserver) mMap.get(observer);
            if (null == oplusObserver) {
                oplusObserver = new com.oplus.app.OplusAppSwitchManager.OnAppSwitchObserver() {
                    @Override
                    public void onAppEnter(com.oplus.app.OplusAppEnterInfo appEnterInfo) {
                        observer.onAppEnter(new OplusAppEnterInfo(appEnterInfo));
                    }

                    @Override
                    public void onAppExit(com.oplus.app.OplusAppExitInfo appExitInfo) {
                        observer.onAppExit(new OplusAppExitInfo(appExitInfo));
                    }

                    @Override
                    public void onActivityEnter(com.oplus.app.OplusAppEnterInfo appEnterInfo) {
                        observer.onActivityEnter(new OplusAppEnterInfo(appEnterInfo));
                    }

                    @Override
                    public void onActivityExit(com.oplus.app.OplusAppExitInfo appExitInfo) {
                        observer.onActivityExit(new OplusAppExitInfo(appExitInfo));
                    }
                };
                // Stored before registering, so the adapter is kept even if the backing
                // registration returns false.
                mMap.put(observer, oplusObserver);
            }
            // A null config is passed on as null; otherwise the backing config object inside the
            // wrapper is used.
            if (null == config) {
                return mOplusAppSwitchManager.registerAppSwitchObserver(context, oplusObserver, null);
            }
            return mOplusAppSwitchManager.registerAppSwitchObserver(context, oplusObserver,
                    config.mOplusAppSwitchConfig);
        } else {
            if (null == observer) {
                if (null == config) {
                    return mAppSwitchManager.registerAppSwitchObserver(context, null, null);
                } else {
                    return mAppSwitchManager.registerAppSwitchObserver(context, null, config.mAppSwitchConfig);
                }
            }
            // Same flow as the branch above, with ColorAppSwitchManager types.
            ColorAppSwitchManager.OnAppSwitchObserver colorObserver = (ColorAppSwitchManager.OnAppSwitchObserver) mMap.get(observer);
            if (null == colorObserver) {
                colorObserver = new ColorAppSwitchManager.OnAppSwitchObserver() {
                    @Override
                    public void onAppEnter(ColorAppEnterInfo appEnterInfo) {
                        observer.onAppEnter(new OplusAppEnterInfo(appEnterInfo));
                    }

                    @Override
                    public void onAppExit(ColorAppExitInfo appExitInfo) {
                        observer.onAppExit(new OplusAppExitInfo(appExitInfo));
                    }

                    @Override
                    public void onActivityEnter(ColorAppEnterInfo appEnterInfo) {
                        observer.onActivityEnter(new OplusAppEnterInfo(appEnterInfo));
                    }

                    @Override
                    public void onActivityExit(ColorAppExitInfo appExitInfo) {
                        observer.onActivityExit(new OplusAppExitInfo(appExitInfo));
                    }
                };
                mMap.put(observer, colorObserver);
            }
            if (null == config) {
                return mAppSwitchManager.registerAppSwitchObserver(context, colorObserver, null);
            }
            return mAppSwitchManager.registerAppSwitchObserver(context, colorObserver,
                    config.mAppSwitchConfig);
        }
    }

    /**
     * Takes the adapter out of mMap before calling the backing manager, whatever it returns. For
     * an observer that was never registered, the lookup yields null and null is passed to
     * unregisterAppSwitchObserver.
     */
    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        if (VersionUtils.greaterOrEqualsToR()) {
            com.oplus.app.OplusAppSwitchManager.OnAppSwitchObserver oplusObserver = (com.oplus.app.OplusAppSwitchManager.OnAppSwitchObserver) mMap.get(observer);
            mMap.remove(observer);
            return mOplusAppSwitchManager.unregisterAppSwitchObserver(context, oplusObserver);
        } else {
            ColorAppSwitchManager.OnAppSwitchObserver colorObserver = (ColorAppSwitchManager.OnAppSwitchObserver) mMap.get(observer);
            mMap.remove(observer);
            return mAppSwitchManager.unregisterAppSwitchObserver(context, colorObserver);
        }
    }
}
