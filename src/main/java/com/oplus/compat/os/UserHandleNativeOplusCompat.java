/*
 * Returns user-handle constants and user IDs as plain Object, mostly by forwarding to
 * UserHandleWrapper; three methods return fixed integers instead.
 */
package com.oplus.compat.os;

import android.os.UserHandle;

import com.color.inner.os.UserHandleWrapper;

/**
 * @hide
 * Declare all UserHandle compat API here.
 */
public class UserHandleNativeOplusCompat {
    public static Object getOwenrQCompat() {
        return UserHandleWrapper.OWNER;
    }

    /**
     * Returns a boxed Integer -2, not a wrapper field, so callers must cast to Integer.
     */
    public static Object getUserCurrentQCompat() {
        return -2;
    }

    public static Object getUserAllQCompat() {
        return -1;
    }

    public static Object getCurrentQCompat() {
        return UserHandleWrapper.CURRENT;
    }

    public static Object getUserSystemQCompat() {
        return 0;
    }

    public static Object myUserIdQCompat() {
        return UserHandleWrapper.myUserId();
    }

    public static Object getIdentifierQCompat(UserHandle user) {
        return UserHandleWrapper.getIdentifier(user);
    }

    /**
     * Maps a uid to its user id through the wrapper.
     */
    public static Object getUserCompat(int uid) {
        return UserHandleWrapper.getUserId(uid);
    }

    public static Object createUserHandleCompat(int uid) {
        return UserHandleWrapper.createUserHandle(uid);
    }
}
