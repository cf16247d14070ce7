// Stand-in for the platform's pre-R com.oppo.os.WaveformEffect: the same description as com.oplus.os.WaveformEffect.
package com.oppo.os;

public class WaveformEffect extends com.oplus.os.WaveformEffect {
    WaveformEffect(Builder b) {
        super(b);
    }

    public static class Builder extends com.oplus.os.WaveformEffect.Builder {
        @Override
        public WaveformEffect build() {
            return new WaveformEffect(this);
        }
    }
}
