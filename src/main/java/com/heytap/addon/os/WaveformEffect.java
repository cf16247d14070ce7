/*
 * Wraps a waveform vibration effect and its builder so that callers deal with one type, while the
 * real object comes from com.oplus.os.WaveformEffect when VersionUtils.greaterOrEqualsToR() is
 * true and from com.oppo.os.WaveformEffect otherwise. The public static effect ids are set once in
 * the static block. A caller creates a Builder and chains its setters, and each setter forwards to
 * the single delegate builder chosen in the Builder constructor. build() then wraps the delegate's
 * built effect in a new instance through the matching private constructor.
 */
package com.heytap.addon.os;

import com.heytap.addon.utils.VersionUtils;

public class WaveformEffect {
    public static int EFFECT_MODERATE_SHORT_VIBRATE_ONCE;
    public static int EFFECT_WEAK_SHORT_VIBRATE_ONCE;
    public static int EFFECT_WEAKEST_SHORT_VIBRATE_ONCE;

    public static int EFFECT_VIBRATE_WITH_RINGTONE;

    // notification vibrate
    public static int EFFECT_NOTIFICATION_SYMPHONIC;
    public static int EFFECT_NOTIFICATION_STREAK;
    public static int EFFECT_NOTIFICATION_HEARTBEAT;
    public static int EFFECT_NOTIFICATION_REMIND;
    public static int EFFECT_NOTIFICATION_RAPID;

    public static int EFFECT_RINGTONE_NOVIBRATE;

    public static int EFFECT_CUSTOMIZED_THREE_DIMENSION_TOUCH;

    static {
        // Both branches assign identical numbers, so for example EFFECT_VIBRATE_WITH_RINGTONE is
        // 64 and EFFECT_NOTIFICATION_RAPID is 8 whatever the check returns.
        if (VersionUtils.greaterOrEqualsToR()) {
            EFFECT_MODERATE_SHORT_VIBRATE_ONCE = 2;
            EFFECT_WEAK_SHORT_VIBRATE_ONCE = 1;
            EFFECT_WEAKEST_SHORT_VIBRATE_ONCE = 0;
            EFFECT_VIBRATE_WITH_RINGTONE = 64;
            EFFECT_NOTIFICATION_SYMPHONIC = 4;
            EFFECT_NOTIFICATION_STREAK = 5;
            EFFECT_NOTIFICATION_HEARTBEAT = 6;
            EFFECT_NOTIFICATION_REMIND = 7;
            EFFECT_NOTIFICATION_RAPID = 8;
            EFFECT_RINGTONE_NOVIBRATE = 67;
            EFFECT_CUSTOMIZED_THREE_DIMENSION_TOUCH = 49;
        } else {
            EFFECT_MODERATE_SHORT_VIBRATE_ONCE = 2;
            EFFECT_WEAK_SHORT_VIBRATE_ONCE = 1;
            EFFECT_WEAKEST_SHORT_VIBRATE_ONCE = 0;
            EFFECT_VIBRATE_WITH_RINGTONE = 64;
            EFFECT_NOTIFICATION_SYMPHONIC = 4;
            EFFECT_NOTIFICATION_STREAK = 5;
            EFFECT_NOTIFICATION_HEARTBEAT = 6;
            EFFECT_NOTIFICATION_REMIND = 7;
            EFFECT_NOTIFICATION_RAPID = 8;
            EFFECT_RINGTONE_NOVIBRATE = 67;
            EFFECT_CUSTOMIZED_THREE_DIMENSION_TOUCH = 49;
        }
    }

    /**
     * Only one of these two fields is set, by whichever private constructor built the instance;
     * the other stays null.
     */
    com.oppo.os.WaveformEffect mEffect;
    com.oplus.os.WaveformEffect mWaveformEffect;

    private WaveformEffect(com.oppo.os.WaveformEffect effect) {
        mEffect = effect;
    }

    private WaveformEffect(com.oplus.os.WaveformEffect waveformEffect) {
        mWaveformEffect = waveformEffect;
    }

    /**
     * Holds one delegate builder, created in the constructor according to the check, and the other
     * field stays null. Every later method relies on the check giving the same answer it gave
     * then.
     */
    public static class Builder {
        public com.oppo.os.WaveformEffect.Builder mEffectBuilder;
        public com.oplus.os.WaveformEffect.Builder mWaveformEffectBuilder;

        public Builder() {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder = new com.oplus.os.WaveformEffect.Builder();
            } else {
                mEffectBuilder = new com.oppo.os.WaveformEffect.Builder();
            }
        }

        /**
         * Each call builds a fresh delegate effect and wraps it in a new WaveformEffect, so one
         * Builder can produce several independent effects.
         */
        public WaveformEffect build() {
            if (VersionUtils.greaterOrEqualsToR()) {
                return new WaveformEffect(mWaveformEffectBuilder.build());
            } else {
                return new WaveformEffect(mEffectBuilder.build());
            }
        }

        /**
         * Setters forward the value unchanged and return this so calls can be chained, and the
         * effect type is not checked against the constants above.
         */
        public Builder setEffectType(int effectType) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setEffectType(effectType);
            } else {
                mEffectBuilder.setEffectType(effectType);
            }

            return this;
        }

        public Builder setEffectLoop(Boolean looping) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setEffectLoop(looping);
            } else {
                mEffectBuilder.setEffectLoop(looping);
            }
            return this;
        }

        public Builder setRingtoneVibrateType(int ringtoneVibrateType) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setRingtoneVibrateType(ringtoneVibrateType);
            } else {
                mEffectBuilder.setRingtoneVibrateType(ringtoneVibrateType);
            }
            return this;
        }

        public Builder setIsRingtoneCustomized(boolean isRingtoneCustomized) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setIsRingtoneCustomized(isRingtoneCustomized);
            } else {
                mEffectBuilder.setIsRingtoneCustomized(isRingtoneCustomized);
            }
            return this;
        }

        public Builder setUsageHint(int usageHint) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setUsageHint(usageHint);
            } else {
                mEffectBuilder.setUsageHint(usageHint);
            }
            return this;
        }

        /**
         * The path string is forwarded without checking that it exists or is non-null.
         */
        public Builder setRingtoneFilePath(String ringtoneFilePath) {
            if (VersionUtils.greaterOrEqualsToR()) {
                mWaveformEffectBuilder.setRingtoneFilePath(ringtoneFilePath);
            } else {
                mEffectBuilder.setRingtoneFilePath(ringtoneFilePath);
            }

            return this;
        }
    }
}
