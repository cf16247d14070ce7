/*
 * Builds self-update agents that use this library's COUI-styled dialogs. The nested builder
 * collects settings through the inherited setters, and build() passes itself to the private
 * constructor, so a builder is the only way to get an agent. The two create methods override
 * factory hooks of InternalSauSelfUpdateAgent and return SAUAlertDialog and SauWaitProgressDialog
 * instances for the given context.
 */
package com.valberen.sauaar.client;

import android.content.Context;
import android.os.IBinder;

import com.oplus.sauaar.R;
import com.valberen.sau.common.client.InternalButtonAction;
import com.valberen.sau.common.client.InternalSauSelfUpdateAgent;
import com.valberen.sau.common.compatible.InternalSAUAlertDialog;
import com.valberen.sau.common.compatible.InternalSauWaitProgressDialog;
import com.valberen.sauaar.dialog.SAUAlertDialog;
import com.valberen.sauaar.dialog.SauWaitProgressDialog;

public class SauSelfUpdateAgent extends InternalSauSelfUpdateAgent {

    /**
     * The theme is passed through unchanged to SAUAlertDialog, which gives it to its parent
     * constructor.
     */
    @Override
    public InternalSAUAlertDialog createSauAlertDialog(Context context, Integer theme) {
        return new SAUAlertDialog(context, theme);
    }

    @Override
    public InternalSauWaitProgressDialog createSauWaitProgressDialog(Context context) {
        return new SauWaitProgressDialog(context);
    }

    private SauSelfUpdateAgent(SauSelfUpdateBuilder builder) {
        super(builder);
    }

    /**
     * Each setter override calls the parent setter and returns this typed as SauSelfUpdateBuilder,
     * so a chain such as new SauSelfUpdateBuilder(ctx).setTitle(t).setPopInterval(n).build() keeps
     * the subtype and ends in a SauSelfUpdateAgent.
     */
    public static class SauSelfUpdateBuilder extends InternalSauSelfUpdateAgent.InternalSauSelfUpdateBuilder {

        public SauSelfUpdateBuilder(Context context, int theme) {
            super(context, theme);
        }

        /**
         * Without a theme argument the builder falls back to the centered COUI alert dialog style.
         */
        public SauSelfUpdateBuilder(Context context) {
            super(context, R.style.COUIAlertDialog_Center);
        }

        /**
         * Each call creates a new agent from this builder.
         */
        @Override
        public SauSelfUpdateAgent build() {
            return new SauSelfUpdateAgent(this);
        }

        @Override
        public SauSelfUpdateBuilder setButtonAction(InternalButtonAction buttonAction) {
            super.setButtonAction(buttonAction);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setCheckPackageName(String packageName) {
            super.setCheckPackageName(packageName);
            return this;
        }

        /**
         * Flags and dim amount are passed to the parent builder unchanged; this override does no
         * validation.
         */
        @Override
        public SauSelfUpdateBuilder setFlags(int mFlags) {
            super.setFlags(mFlags);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setDimAmount(float mDimAmount) {
            super.setDimAmount(mDimAmount);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setTextColorByRID(int textColor) {
            super.setTextColorByRID(textColor);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setTextColorId(int textColor) {
            super.setTextColorId(textColor);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setWindwoToken(IBinder mWindwoToken) {
            super.setWindwoToken(mWindwoToken);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setIsToCheck(boolean isToCheck) {
            super.setIsToCheck(isToCheck);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setPopInterval(int popInterval) {
            super.setPopInterval(popInterval);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setTitle(String mTitle) {
            super.setTitle(mTitle);
            return this;
        }

        @Override
        public SauSelfUpdateBuilder setWindowType(int type) {
            super.setWindowType(type);
            return this;
        }
    }
}
