// Stand-in for the platform physics engine's common.MathUtils: float helpers.
package com.oplus.physicsengine.common;

public final class MathUtils {
    public static final float EPSILON = 1e-5f;

    private MathUtils() {
    }

    public static float sqrt(float x) {
        return (float) Math.sqrt(x);
    }

    public static float min(float a, float b) {
        return a < b ? a : b;
    }

    /** Equal within EPSILON (or both the same infinity). */
    public static boolean floatEquals(float a, float b) {
        return a == b || Math.abs(a - b) < EPSILON;
    }
}
