/*
 * Exposes contact and call-log queries through a lazily created, process-wide singleton that wraps
 * android.os.customize.OplusCustomizeContactManager. Every query first checks
 * VersionUtils.greaterOrEqualsToR(). When it returns false, the query throws a plain Exception
 * with the message "UnSupportedApiVersionException" and does not call the platform manager.
 * Otherwise it returns the platform result unchanged.
 */
package com.heytap.addon.os.customize;

import android.content.Context;

import com.heytap.addon.utils.VersionUtils;

public class OplusCustomizeContactManager {

    private static volatile OplusCustomizeContactManager sInstance;
    private android.os.customize.OplusCustomizeContactManager mCustomizeContactManager;

    /**
     * Double-checked locking on the volatile sInstance creates the wrapper once. The Context is
     * used only on that first call, and later calls ignore their argument and return the same
     * instance.
     */
    public static OplusCustomizeContactManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OplusCustomizeContactManager.class) {
                if (sInstance == null) {
                    // The platform manager is fetched here without the version check, so the
                    // per-query checks are what keep calls away from it.
                    sInstance = new OplusCustomizeContactManager(android.os.customize.OplusCustomizeContactManager.getInstance(context));
                }
            }
        }
        return sInstance;
    }

    private OplusCustomizeContactManager(android.os.customize.OplusCustomizeContactManager customizeContactManager) {
        mCustomizeContactManager = customizeContactManager;
    }

    /**
     * The check runs before any delegate call, so on a failed check nothing reaches the platform
     * manager, and callers must catch the generic Exception.
     */
    public boolean isContactBlackListEnable() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.isContactBlackListEnable();
    }


    public int getContactBlockPattern() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.getContactBlockPattern();
    }

    public int getContactMatchPattern() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.getContactMatchPattern();
    }

    public int getContactOutgoOrIncomePattern() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.getContactOutgoOrIncomePattern();
    }

    public int getContactNumberHideMode() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.getContactNumberHideMode();
    }

    public int getContactNumberMaskEnable() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.getContactNumberMaskEnable();
    }

    public boolean isForbidCallLogEnable() throws Exception {
        if (!VersionUtils.greaterOrEqualsToR()) {
            throw new Exception("UnSupportedApiVersionException");
        }

        return mCustomizeContactManager.isForbidCallLogEnable();
    }

}
