// Stand-in for the platform self-update core's InternalSauSelfUpdateAgent: shows the app's own update dialog when
// the update service (a host that does not run here) reports an update. showUpdateDialog builds the dialog
// through the subclass, wires its buttons (SauDialogHelper), applies the window options of the builder and
// honours the pop interval (hours since the dialog last showed, kept in SharedPreferences). Install / update
// asks the update service by broadcast (ACTION_INSTALL); a forced update's cancel finishes the activity.
package com.valberen.sau.common.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import com.valberen.sau.common.compatible.InstallCallback;
import com.valberen.sau.common.compatible.InternalSAUAlertDialog;
import com.valberen.sau.common.compatible.InternalSauWaitProgressDialog;
import com.valberen.sau.common.compatible.SauDialogHelper;

public abstract class InternalSauSelfUpdateAgent {
    public static final String ACTION_INSTALL = "com.valberen.sau.action.SELF_UPDATE_INSTALL";
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_DOWNLOAD = "download";
    private static final String PREFS = "sau_self_update";
    private static final String KEY_LAST_POP = "last_pop_time";
    private static final long HOUR_MS = 60L * 60 * 1000;

    protected final Context mContext;
    protected final int mTheme;
    private final InternalButtonAction mButtonAction;
    private final String mCheckPackageName;
    private final int mFlags;
    private final float mDimAmount;
    private final int mTextColor;
    private final IBinder mWindowToken;
    private final boolean mIsToCheck;
    private final int mPopInterval;
    private final String mTitle;
    private final int mWindowType;
    private InternalSAUAlertDialog mDialog;

    protected InternalSauSelfUpdateAgent(InternalSauSelfUpdateBuilder builder) {
        mContext = builder.mContext;
        mTheme = builder.mTheme;
        mButtonAction = builder.mButtonAction;
        mCheckPackageName = builder.mCheckPackageName != null ? builder.mCheckPackageName
                : builder.mContext.getPackageName();
        mFlags = builder.mFlags;
        mDimAmount = builder.mDimAmount;
        mTextColor = builder.mTextColor;
        mWindowToken = builder.mWindowToken;
        mIsToCheck = builder.mIsToCheck;
        mPopInterval = builder.mPopInterval;
        mTitle = builder.mTitle;
        mWindowType = builder.mWindowType;
    }

    public abstract InternalSAUAlertDialog createSauAlertDialog(Context context, Integer theme);

    public abstract InternalSauWaitProgressDialog createSauWaitProgressDialog(Context context);

    public String getCheckPackageName() {
        return mCheckPackageName;
    }

    /** Whether the builder asked for the update check at all. */
    public boolean isToCheck() {
        return mIsToCheck;
    }

    /** Shows the dialog for a reported update; false when the pop interval has not passed (or no check). */
    public boolean showUpdateDialog(String versionName, String size, String description, boolean isForceUpdate,
            boolean onlyInstall, boolean isNetworkLimited, boolean isWifi) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (!mIsToCheck || !isForceUpdate && now - prefs.getLong(KEY_LAST_POP, 0) < mPopInterval * HOUR_MS) {
            return false;
        }
        mDialog = createSauAlertDialog(mContext, mTheme);
        SauDialogHelper.setInstallCallback(new InstallCallback() {
            @Override
            public void onInstall() {
                requestInstall(false);
            }

            @Override
            public void onDownloadAndInstall() {
                requestInstall(true);
            }

            @Override
            public void onNormalCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onForceCancel() {
                mDialog.dismiss();
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        SauDialogHelper.configureDialog(mDialog, isForceUpdate, onlyInstall, mButtonAction);
        SauDialogHelper.setDialogInfo(mDialog, versionName, size, description, isNetworkLimited, isWifi);
        if (mDialog.getDialog() != null) {
            if (mTitle != null) {
                mDialog.getDialog().setTitle(mTitle);
            }
            Window window = mDialog.getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (mWindowToken != null) {
                    lp.token = mWindowToken;
                }
                if (mWindowType != 0) {
                    lp.type = mWindowType;
                }
                if (mDimAmount > 0) {
                    lp.dimAmount = mDimAmount;
                    lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                }
                lp.flags |= mFlags;
                window.setAttributes(lp);
            }
        }
        mDialog.show();
        prefs.edit().putLong(KEY_LAST_POP, now).apply();
        return true;
    }

    /** The text colour the builder set (a colour resource id or value, as given). */
    public int getTextColor() {
        return mTextColor;
    }

    private void requestInstall(boolean download) {
        Intent intent = new Intent(ACTION_INSTALL);
        intent.putExtra(EXTRA_PACKAGE_NAME, mCheckPackageName);
        intent.putExtra(EXTRA_DOWNLOAD, download);
        mContext.sendBroadcast(intent);
        if (download) {
            InternalSauWaitProgressDialog wait = createSauWaitProgressDialog(mContext);
            wait.createDialog(mTheme, "Downloading…");
            wait.show();
        }
    }

    public abstract static class InternalSauSelfUpdateBuilder {
        final Context mContext;
        final int mTheme;
        InternalButtonAction mButtonAction;
        String mCheckPackageName;
        int mFlags;
        float mDimAmount;
        int mTextColor;
        IBinder mWindowToken;
        boolean mIsToCheck = true;
        int mPopInterval;
        String mTitle;
        int mWindowType;

        public InternalSauSelfUpdateBuilder(Context context, int theme) {
            mContext = context;
            mTheme = theme;
        }

        public abstract InternalSauSelfUpdateAgent build();

        public InternalSauSelfUpdateBuilder setButtonAction(InternalButtonAction buttonAction) {
            mButtonAction = buttonAction;
            return this;
        }

        public InternalSauSelfUpdateBuilder setCheckPackageName(String packageName) {
            mCheckPackageName = packageName;
            return this;
        }

        public InternalSauSelfUpdateBuilder setFlags(int flags) {
            mFlags = flags;
            return this;
        }

        public InternalSauSelfUpdateBuilder setDimAmount(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public InternalSauSelfUpdateBuilder setTextColorByRID(int textColorResId) {
            mTextColor = mContext.getColor(textColorResId);
            return this;
        }

        public InternalSauSelfUpdateBuilder setTextColorId(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public InternalSauSelfUpdateBuilder setWindwoToken(IBinder windowToken) {
            mWindowToken = windowToken;
            return this;
        }

        public InternalSauSelfUpdateBuilder setIsToCheck(boolean isToCheck) {
            mIsToCheck = isToCheck;
            return this;
        }

        /** Hours between two showings of a non-forced update dialog. */
        public InternalSauSelfUpdateBuilder setPopInterval(int popInterval) {
            mPopInterval = popInterval;
            return this;
        }

        public InternalSauSelfUpdateBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public InternalSauSelfUpdateBuilder setWindowType(int type) {
            mWindowType = type;
            return this;
        }
    }
}
