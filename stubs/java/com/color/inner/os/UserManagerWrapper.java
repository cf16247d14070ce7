// Stand-in for the platform's com.color.inner.os.UserManagerWrapper: the hidden UserManager calls, with users
// wrapped in UserInfoWrapper; the multi-user entry shows when the device supports more than one user.
package com.color.inner.os;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserManager;

import com.color.inner.content.pm.UserInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserManagerWrapper {
    public static UserInfoWrapper createUser(UserManager um, String name, int flags) {
        UserInfo info = um.createUser(name, flags);
        return info == null ? null : new UserInfoWrapper(info);
    }

    public static UserInfoWrapper getUserInfo(UserManager um, int userId) {
        UserInfo info = um.getUserInfo(userId);
        return info == null ? null : new UserInfoWrapper(info);
    }

    public static List<UserInfoWrapper> getUsers(Context context) {
        List<UserInfoWrapper> users = new ArrayList<>();
        for (UserInfo info : context.getSystemService(UserManager.class).getUsers()) {
            users.add(new UserInfoWrapper(info));
        }
        return users;
    }

    public static boolean isUserIDExist(Context context, int userId) {
        return context.getSystemService(UserManager.class).getUserInfo(userId) != null;
    }

    public static boolean canShowMultiUserEntry(Context context) {
        return UserManager.supportsMultipleUsers();
    }

    /** For a user that exists, as canShowMultiUserEntry(Context). */
    public static boolean canShowMultiUserEntry(Context context, int userId) {
        return isUserIDExist(context, userId) && canShowMultiUserEntry(context);
    }
}
