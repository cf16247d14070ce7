// Stand-in for the platform's com.color.inner.internal.widget.LockPatternUtilsWrapper: the framework
// LockPatternUtils calls; tactile feedback is the haptic-feedback system setting.
package com.color.inner.internal.widget;

import android.content.Context;
import android.provider.Settings;

import com.android.internal.widget.LockPatternUtils;

public class LockPatternUtilsWrapper {
    private final Context mContext;
    private final LockPatternUtils mLockPatternUtils;

    public LockPatternUtilsWrapper(Context context) {
        mContext = context;
        mLockPatternUtils = new LockPatternUtils(context);
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    public int getKeyguardStoredPasswordQuality(int userId) {
        return mLockPatternUtils.getKeyguardStoredPasswordQuality(userId);
    }

    public boolean isSecure(int userId) {
        return mLockPatternUtils.isSecure(userId);
    }

    public boolean isLockScreenDisabled(int userId) {
        return mLockPatternUtils.isLockScreenDisabled(userId);
    }

    public boolean isLockPasswordEnabled(int userId) {
        return mLockPatternUtils.isLockPasswordEnabled(userId);
    }

    public void reportSuccessfulPasswordAttempt(int userId) {
        mLockPatternUtils.reportSuccessfulPasswordAttempt(userId);
    }

    public long setLockoutAttemptDeadline(int userId, int timeoutMs) {
        return mLockPatternUtils.setLockoutAttemptDeadline(userId, timeoutMs);
    }

    public boolean isTactileFeedbackEnabled() {
        return Settings.System.getInt(mContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }

    public boolean isVisiblePatternEnabled(int userId) {
        return mLockPatternUtils.isVisiblePatternEnabled(userId);
    }
}
