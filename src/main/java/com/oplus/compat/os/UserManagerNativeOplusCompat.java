/*
 * Forwards UserManager operations to UserManagerWrapper as static calls and returns each result as
 * Object, so callers cast it to the expected type.
 */
package com.oplus.compat.os;

import android.content.Context;
import android.os.UserManager;

import com.color.inner.os.UserManagerWrapper;

import java.util.ArrayList;

/**
 * @hide
 * Declare all UserManager compat API here.
 */
public class UserManagerNativeOplusCompat {
    public static Object createUserForQCompat (UserManager userManager, String name, int flags) {
        return UserManagerWrapper.createUser(userManager, name, flags);
    }

    public static Object getUserInfoQCompat (UserManager userManager, int userId) {
        return UserManagerWrapper.getUserInfo(userManager, userId);
    }

    public static Object getUsersQCompat (Context context) {
        // Copies the wrapper's list into a new ArrayList, giving the caller its own list object; a
        // null list from getUsers makes the ArrayList constructor throw NullPointerException.
        return new ArrayList<>(UserManagerWrapper.getUsers(context));
    }

    public static Object isUserIDExistCompat (Context context, int userId) {
        return UserManagerWrapper.isUserIDExist(context, userId);
    }

    public static Object canShowMultiUserEntryCompat (Context context) {
        return UserManagerWrapper.canShowMultiUserEntry(context);
    }

    /**
     * This overload also passes a userId to the wrapper.
     */
    public static Object canShowMultiUserEntryCompat (Context context, int userId) {
        return UserManagerWrapper.canShowMultiUserEntry(context, userId);
    }
}
