/*
 * Asks the system to remove an active device admin by sending an Epona request that names the
 * device policy component, the removeActiveAdmin action and the admin component.
 */
package com.oplus.compat.app.admin;

import android.content.ComponentName;

import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.epona.Epona;
import com.oplus.epona.Request;

public class DevicePolicyManagerNative {
    private static final String COMPONENT_NAME = "android.app.admin.DevicePolicyManager";

    public static void removeActiveAdmin(ComponentName componentName) throws UnSupportedApiVersionException {
        try {
            // The request is sent only on R; on any other version the method returns without doing
            // anything and without throwing.
            if (VersionUtils.isR()) {
                Epona.newCall(new Request.Builder().setComponentName(COMPONENT_NAME).setActionName("removeActiveAdmin").withParcelable("component", componentName).build()).execute();
            }
        } catch (Throwable e) {
            // Any failure while building or executing the call, unchecked ones included, is
            // rethrown wrapped in UnSupportedApiVersionException.
            throw new UnSupportedApiVersionException(e);
        }
    }
}
