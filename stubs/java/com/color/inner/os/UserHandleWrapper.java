// Stand-in for the platform's com.color.inner.os.UserHandleWrapper: the hidden UserHandle members.
package com.color.inner.os;

import android.os.UserHandle;

public class UserHandleWrapper {
    public static final UserHandle OWNER = UserHandle.OWNER;
    public static final UserHandle CURRENT = UserHandle.CURRENT;

    public static int myUserId() {
        return UserHandle.myUserId();
    }

    public static int getIdentifier(UserHandle user) {
        return user.getIdentifier();
    }

    public static int getUserId(int uid) {
        return UserHandle.getUserId(uid);
    }

    /** The user handle of the user that owns the uid. */
    public static UserHandle createUserHandle(int uid) {
        return UserHandle.getUserHandleForUid(uid);
    }
}
