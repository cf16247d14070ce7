// Stand-in for the platform self-update core's InternalSauSelfUpdateAgent: the base of the app's own update agent,
// made by its builder. The update service that would report an update to show in its dialogs is a host that does
// not run here.
package com.valberen.sau.common.client;

import android.content.Context;
import android.os.IBinder;

import com.valberen.sau.common.compatible.InternalSAUAlertDialog;
import com.valberen.sau.common.compatible.InternalSauWaitProgressDialog;

public abstract class InternalSauSelfUpdateAgent {
    protected InternalSauSelfUpdateAgent(InternalSauSelfUpdateBuilder builder) {
    }

    public abstract InternalSAUAlertDialog createSauAlertDialog(Context context, Integer theme);

    public abstract InternalSauWaitProgressDialog createSauWaitProgressDialog(Context context);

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
