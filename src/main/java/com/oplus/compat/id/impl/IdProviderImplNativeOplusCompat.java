/*
 * Obtains and clears open identifiers (AUID, OUID, GUID, DUID and other types) for a package and
 * uid through two routes. The ForCompat methods call a shared OplusNotificationManager created
 * once at class load. The ForQ methods instead build a fresh ColorNotificationManager instance
 * through reflection on every call and pass it a fixed or caller-supplied type string. The two
 * ActionName methods only return method names as strings and touch neither manager.
 */
package com.oplus.compat.id.impl;

import android.app.OplusNotificationManager;
import android.os.RemoteException;

import com.oplus.compat.utils.VersionUtils;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefConstructor;
import com.oplus.utils.reflect.RefMethod;

public class IdProviderImplNativeOplusCompat {

    /**
     * Set once during class initialization and null unless VersionUtils.isR() held then, so
     * getIdForCompat and clearStdIdForCompat depend on that condition.
     */
    private static OplusNotificationManager mOplusNotificationManager = getInstance();

    private static OplusNotificationManager getInstance() {
        if (VersionUtils.isR()) {
            return new OplusNotificationManager();
        }
        return null;
    }

    public static Object getIdForCompat(String uid, int uid_type, String props) throws RemoteException {
        return mOplusNotificationManager.getOpenid(uid, uid_type, props);
    }

    public static Object clearStdIdForCompat(String uid, int uid_type, String props) throws RemoteException {
        mOplusNotificationManager.clearOpenid(uid, uid_type, props);
        // The result is the uid text joined with the type number, not a value from the manager;
        // for example, uid "app" and uid_type 2 give "app2".
        return uid + uid_type;
    }

    public static Object getAUIDForQ(String pkg, int uid) {
        // A new reflected instance is created per call and discarded afterwards, so no state
        // carries over between ForQ calls.
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        // Only the last string differs between this method and the OUID, GUID and DUID variants
        // below; it selects which identifier kind getOpenid returns.
        return ReflectInfo.getOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "AUID");
    }

    public static Object getOUIDForQ(String pkg, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "OUID");
    }

    public static Object getGUIDForQ(String pkg, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "GUID");
    }

    public static Object getDUIDForQ(String pkg, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "DUID");
    }

    /**
     * The parameters arrive as pkg, type, uid but are forwarded as pkg, uid, type to match the
     * getOpenid argument order used elsewhere.
     */
    public static Object getStdIdForQ(String pkg, String type, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        return ReflectInfo.getOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, type);
    }

    public static Object checkGetGUIDForQ(String pkg, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        // checkGetOpenid is declared with a Boolean result, so this returns a boxed flag rather
        // than an identifier string.
        return ReflectInfo.checkGetOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "GUID");
    }

    public static Object checkGetAPIDForQ(String pkg, int uid) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        return ReflectInfo.checkGetOpenid.call(mColorNotificationManagerOplusCompat, pkg, uid, "APID");
    }

    public static Object clearStdIdForQ(String uid, int uid_type, String props) {
        Object mColorNotificationManagerOplusCompat = ReflectInfo.constructor.newInstance();
        ReflectInfo.clearOpenid.call(mColorNotificationManagerOplusCompat, uid, uid_type, props);
        // Same joined return as clearStdIdForCompat, built only after the reflective clear has
        // been called.
        return uid + uid_type;
    }

    public static Object clearStdIdActionNameCompat() {
        // A literal method name is returned and nothing is invoked; getStdIdActionNameCompat does
        // the same for getOpenid.
        return "clearOpenid";
    }

    public static Object getStdIdActionNameCompat() {
        return "getOpenid";
    }

    private static class ReflectInfo {

        static {
            // The first ForQ call initializes ReflectInfo, which runs this load and makes the
            // handles below usable.
            RefClass.load(ReflectInfo.class, "android.app.ColorNotificationManager");
        }

        public static RefConstructor<Object> constructor;

        public static RefMethod<Void> clearOpenid;

        public static RefMethod<String> getOpenid;

        public static RefMethod<Boolean> checkGetOpenid;
    }
}
