// Stand-in for the platform's com.oplus.os.WaveformEffect: a linear-motor vibration description (effect type,
// looping, ringtone vibration settings, usage hint) built by its Builder.
package com.oplus.os;

public class WaveformEffect {
    private final int mEffectType;
    private final boolean mEffectLoop;

    protected WaveformEffect(Builder b) {
        mEffectType = b.mEffectType;
        mEffectLoop = b.mEffectLoop;
    }

    public int getEffectType() {
        return mEffectType;
    }

    public boolean getEffectLoop() {
        return mEffectLoop;
    }

    public static class Builder {
        int mEffectType;
        boolean mEffectLoop;
        int mRingtoneVibrateType;
        boolean mIsRingtoneCustomized;
        int mUsageHint;
        String mRingtoneFilePath;

        public Builder setEffectType(int effectType) {
            mEffectType = effectType;
            return this;
        }

        public Builder setEffectLoop(Boolean looping) {
            mEffectLoop = looping != null && looping;
            return this;
        }

        public Builder setRingtoneVibrateType(int type) {
            mRingtoneVibrateType = type;
            return this;
        }

        public Builder setIsRingtoneCustomized(boolean customized) {
            mIsRingtoneCustomized = customized;
            return this;
        }

        public Builder setUsageHint(int usageHint) {
            mUsageHint = usageHint;
            return this;
        }

        public Builder setRingtoneFilePath(String path) {
            mRingtoneFilePath = path;
            return this;
        }

        public WaveformEffect build() {
            return new WaveformEffect(this);
        }
    }
}
