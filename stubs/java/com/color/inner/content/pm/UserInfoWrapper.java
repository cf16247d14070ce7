// Stand-in for the platform's com.color.inner.content.pm.UserInfoWrapper: wraps a (hidden) UserInfo; the wrapped
// object is the field "user".
package com.color.inner.content.pm;

import android.content.pm.UserInfo;
import android.os.UserHandle;

public class UserInfoWrapper {
    private final UserInfo user;

    public UserInfoWrapper(UserInfo user) {
        this.user = user;
    }

    public int getId() {
        return user.id;
    }

    public UserHandle getUserHandle() {
        return user.getUserHandle();
    }

    public boolean isEnabled() {
        return user.isEnabled();
    }
}
