/*
 * Static helpers that take an untyped object, cast it to UserInfoWrapper, and return one of its
 * values as Object. The wrapped UserInfo comes through a reflectively bound field, and the id,
 * user handle and enabled state come from the wrapper's own getters.
 */
package com.oplus.compat.content.pm;

import android.content.pm.UserInfo;

import com.color.inner.content.pm.UserInfoWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefObject;

public class UserInfoNativeOplusCompat {

    // Reflective access to the wrapped UserInfo held by UserInfoWrapper
    private static class ReflectInnerClass {
        static {
            // This static block runs when the holder is first used, so the field binding happens
            // on the first getUserInfoQCompat call and not at load time.
            RefClass.load(ReflectInnerClass.class, UserInfoWrapper.class);
        }

        public static RefObject<UserInfo> user;
    }

    public static Object getUserInfoQCompat(Object obj) {
        UserInfoWrapper wrapper = (UserInfoWrapper) obj;
        return ReflectInnerClass.user.get(wrapper);
    }

    public static Object getIdQCompat(Object obj) {
        UserInfoWrapper wrapper = (UserInfoWrapper) obj;
        return wrapper.getId();
    }

    public static Object getUserHandleQCompat(Object obj) {
        UserInfoWrapper wrapper = (UserInfoWrapper) obj;
        return wrapper.getUserHandle();
    }

    public static Object isEnabledQCompat(Object obj) {
        UserInfoWrapper wrapper = (UserInfoWrapper) obj;
        return wrapper.isEnabled();
    }
}
