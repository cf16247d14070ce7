/*
 * A double-checked, volatile singleton around
 * android.os.customize.OplusCustomizeRestrictionManager whose two methods read and set a
 * per-activity floating-task flag only when VersionUtils.greaterOrEqualsToR() is true and throw a
 * plain Exception otherwise.
 */
package com.heytap.addon.os.customize;

import android.content.ComponentName;
import android.content.Context;

import com.heytap.addon.utils.VersionUtils;

public class OplusCustomizeRestrictionManager {

    private static volatile OplusCustomizeRestrictionManager sInstance;
    private android.os.customize.OplusCustomizeRestrictionManager mOplusCustomizeRestrictionManager;

    /**
     * The Context only matters on the first call, when the platform manager is fetched, and after
     * that the cached instance is returned.
     */
    public static OplusCustomizeRestrictionManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OplusCustomizeRestrictionManager.class) {
                if (sInstance == null) {
                    sInstance = new OplusCustomizeRestrictionManager(android.os.customize.OplusCustomizeRestrictionManager.getInstance(context));
                }
            }
        }
        return sInstance;
    }

    private OplusCustomizeRestrictionManager(android.os.customize.OplusCustomizeRestrictionManager oplusCustomizeRestrictionManager) {
        mOplusCustomizeRestrictionManager = oplusCustomizeRestrictionManager;
    }

    public boolean isFloatTaskDisabled(ComponentName activityName) throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mOplusCustomizeRestrictionManager.isFloatTaskDisabled(activityName);
    }

    /**
     * After the check, the ComponentName and boxed Boolean are forwarded unchanged, and nothing is
     * stored here.
     */
    public void setFloatTaskDisabled(ComponentName activityName, Boolean disabled) throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        mOplusCustomizeRestrictionManager.setFloatTaskDisabled(activityName, disabled);
    }

}
