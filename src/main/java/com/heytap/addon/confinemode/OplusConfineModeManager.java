/*
 * Exposes confine-mode control (reading and setting the current mode, setting permit lists and
 * observing mode changes) across OS versions through one singleton. getInstance builds it once: on
 * R and later it wraps the platform OplusConfineModeManager, and below R it loads a compat class
 * by reflection and wraps the object that class's getInstance returns. The instance methods branch
 * on the same version check, calling the platform object directly or looking up each method by
 * name on the cached class and invoking it on the wrapped object. Observer registration works only
 * on R and later.
 */
package com.heytap.addon.confinemode;

import android.app.OppoActivityManager;
import android.content.Context;
import android.util.Log;

import com.heytap.addon.utils.VersionUtils;

import java.lang.reflect.Method;
import java.util.List;

public class OplusConfineModeManager {
    private static final String TAG = "OplusConfineModeManager";

    /**
     * These literals begin with 0, so Java reads them as octal: 00000010 is 8, which makes the
     * mode values 0, 1, 2, 4 and 8, each a distinct bit; the permit types follow the same pattern.
     */
    public static final int OPLUS_CONFINE_MODE_NORMAL = 00000000;
    public static final int OPLUS_CONFINE_MODE_DRIVE = 00000001;
    public static final int OPLUS_CONFINE_MODE_CHILDREN = 00000002;
    public static final int OPLUS_CONFINE_MODE_FOCUS = 00000004;

    public static final int OPLUS_CONFINE_MODE_GAME_FOCUS = 00000010;
    public static final int OPLUS_PERMIT_TYPE_CLEAR = 00000000;
    public static final int OPLUS_PERMIT_TYPE_REPLACE = 00000001;
    public static final int OPLUS_PERMIT_TYPE_APPEND = 00000002;
    public static final int OPLUS_PERMIT_TYPE_PKG = 00000004;
    public static final int OPLUS_PERMIT_TYPE_CPN = 00000010;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile OplusConfineModeManager sInstance;
    private com.oplus.confinemode.OplusConfineModeManager mOplusConfineModeManager;
    /**
     * The compat class loaded below R in getInstance; the reflective calls in the instance methods
     * look up their methods on it.
     */
    private static Class<?> sClazz;
    private Object mColorConfineModeManager;

    public OplusConfineModeManager(com.oplus.confinemode.OplusConfineModeManager oplusConfineModeManager) {
        mOplusConfineModeManager = oplusConfineModeManager;
    }

    public OplusConfineModeManager(Object oplusConfineModeManager) {
        mColorConfineModeManager = oplusConfineModeManager;
    }

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads from both creating one. If the reflective path fails, sInstance
     * stays null, null is returned, and a later call tries again.
     */
    public static OplusConfineModeManager getInstance() {
        if (sInstance == null) {
            synchronized (OplusConfineModeManager.class) {
                if (sInstance == null) {
                    if (VersionUtils.greaterOrEqualsToR()) {
                        sInstance = new OplusConfineModeManager(com.oplus.confinemode.OplusConfineModeManager.getInstance());
                    } else {
                        try {
                            sClazz = Class.forName("com.color.compat.app.confinemode.ColorConfineModeManagerNative");
                            Method method = sClazz.getMethod("getInstance");
                            sInstance = new OplusConfineModeManager(
                                    method.invoke(null));
                        } catch (Exception e) {
                            sInstance = null;
                            Log.e(TAG, "getInstance: " + e.toString());
                        }
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the fields of sInstance rather than this, so getInstance must have returned a non-null
     * instance first; on R and later a null sInstance throws NullPointerException, while below R
     * any error is caught, logged, and the call has no effect.
     */
    public void setConfineMode(int type, boolean enable){
        if (VersionUtils.greaterOrEqualsToR()) {
            sInstance.mOplusConfineModeManager.setConfineMode(type,enable);
        } else {
            try {
                Method method = sClazz.getMethod("setConfineMode", int.class, boolean.class);
                method.invoke(sInstance.mColorConfineModeManager,type,enable);
            } catch (Exception e) {
                Log.e(TAG, "setConfineMode: " + e.toString());
            }
        }
    }

    public int getConfineMode(){
        if (VersionUtils.greaterOrEqualsToR()) {
            return sInstance.mOplusConfineModeManager.getConfineMode();
        } else {
            try {
                Method method = sClazz.getMethod("getConfineMode");
                // invoke returns Object; the cast unboxes it to int, and a null or non-Integer
                // result throws into the catch below.
                return (int) method.invoke(sInstance.mColorConfineModeManager);
            } catch (Exception e) {
                Log.e(TAG, "getConfineMode: " + e.toString());
            }
            // Reached only when the reflective call failed, so a failure reads as
            // OPLUS_CONFINE_MODE_NORMAL (0) and cannot be told apart from a real normal mode.
            return OPLUS_CONFINE_MODE_NORMAL;
        }
    }

    public void setPermitList(int type,int subType,List<String> list,boolean enable){
        if (VersionUtils.greaterOrEqualsToR()) {
            sInstance.mOplusConfineModeManager.setPermitList(type,subType, list,enable);
        } else {
            try {
                Method method = sClazz.getMethod("setPermitList", int.class, int.class, List.class, boolean.class);
                method.invoke(sInstance.mColorConfineModeManager,type,subType,list,enable);
            } catch (Exception e) {
                Log.e(TAG, "setPermitList: " + e.toString());
            }
        }
    }

    /**
     * Static and independent of the singleton: it does nothing on R and later and nothing below Q,
     * and on Q it reflectively calls setChildSpaceMode and then setAllowLaunchApps on a new
     * OppoActivityManager. If the first call throws, the allow list is not set.
     */
    public static void setChildrenModeAllowPackage(boolean enable, List<String> packageNames){
        if (VersionUtils.greaterOrEqualsToR()) {
            return;
        }

        if (VersionUtils.greaterOrEqualsToQ()) {
            OppoActivityManager oppoActivityManager = new OppoActivityManager();
            Class<?> ActivityManagerClazz = oppoActivityManager.getClass();
            try {
                Method setChildSpaceMode = ActivityManagerClazz.getMethod("setChildSpaceMode", boolean.class);
                setChildSpaceMode.invoke(oppoActivityManager,enable);
                Method setAllowLaunchApps = ActivityManagerClazz.getMethod("setAllowLaunchApps", List.class);
                setAllowLaunchApps.invoke(oppoActivityManager,packageNames);
            } catch (Exception e) {
                Log.e(TAG, "setChildrenModeAllowPackage: " + e.toString());
            }
        }
    }

    public boolean registerConfineModeObserver(Context context, ConfineModeObserver observer){
        if (VersionUtils.greaterOrEqualsToR()) {
            // Passes the platform observer created in the ConfineModeObserver constructor, not the
            // wrapper object itself.
            return sInstance.mOplusConfineModeManager.registerConfineModeObserver(context, observer.mConfineModeObserver);
        }
        Log.d(TAG, "registerConfineModeObserver not support below R");
        return false;
    }

    public boolean unregisterConfineModeObserver(Context context, ConfineModeObserver observer){
        if (VersionUtils.greaterOrEqualsToR()) {
            return sInstance.mOplusConfineModeManager.unregisterConfineModeObserver(context, observer.mConfineModeObserver);
        }
        Log.d(TAG, "unregisterConfineModeObserver not support below R");
        return false;
    }

    public static abstract class ConfineModeObserver {
        private com.oplus.confinemode.OplusConfineModeManager.ConfineModeObserver mConfineModeObserver;

        /**
         * Below R no platform observer is created and the field stays null; register and
         * unregister return false there without reading it.
         */
        public ConfineModeObserver() {
            if (VersionUtils.greaterOrEqualsToR()) {
                mConfineModeObserver = new com.oplus.confinemode.OplusConfineModeManager.ConfineModeObserver() {
                    @Override
                    public void onChange(int featureType, int previousModType, int currentModType) {
                        // Forwards the three values unchanged to the subclass's onChange.
                        ConfineModeObserver.this.onChange(featureType, previousModType, currentModType);
                    }
                };
            }
        }

        public abstract void onChange(int featureType, int previousModType, int currentModType);

    }

}
