/*
 * Holds a scene, action and timeout, and at construction builds the matching platform parameter
 * object. On R and above that is the oplus type; below R it is the older class, created by
 * reflection. Each getter returns the object for the running branch and null for the other.
 */
package com.heytap.addon.orms.info;

import android.util.Log;

import com.heytap.addon.utils.VersionUtils;

import java.lang.reflect.Constructor;

public class OrmsSaParam {
    private static final String TAG = "OrmsSaParam";
    public String action;
    public String scene;
    public int timeout;
    private com.oplus.orms.info.OrmsSaParam mOrmsSaParam;
    private Object mOppoOrmsSaParam;

    public OrmsSaParam(String scene, String action, int timeout) {
        if (VersionUtils.greaterOrEqualsToR()) {
            mOrmsSaParam = new com.oplus.orms.info.OrmsSaParam(scene, action, timeout);
        } else {
            try {
                Class<?> mClass = Class.forName("com.oppo.orms.info.OrmsSaParam");
                // Integer.TYPE selects the constructor taking a primitive int; the int timeout is
                // then boxed by newInstance.
                Constructor<?> mConstructor = mClass.getConstructor(String.class ,String.class ,Integer.TYPE);
                mOppoOrmsSaParam = mConstructor.newInstance(scene, action, timeout);
            } catch (Throwable e) {
                // On any reflection failure mOppoOrmsSaParam stays null, but the public fields
                // below are still set.
                Log.d(TAG, "OrmsSaParam: " + e.toString());
            }
        }
        this.scene = scene;
        this.action = action;
        this.timeout = timeout;
    }

    public com.oplus.orms.info.OrmsSaParam getOrmsSaParam() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return mOrmsSaParam;
        } else {
            return null;
        }
    }

    public Object getOppoOrmsSaParam() {
        if (VersionUtils.greaterOrEqualsToR()) {
            return null;
        } else {
            return mOppoOrmsSaParam;
        }
    }
}
