// Stand-in for the platform physics engine's common.Compat: converts between screen pixels and the engine's
// physical units (one unit = ten density-independent pixels).
package com.oplus.physicsengine.common;

import android.content.res.Resources;

public final class Compat {
    private static final float DP_PER_UNIT = 10f;

    private Compat() {
    }

    private static float pixelsPerUnit() {
        return Resources.getSystem().getDisplayMetrics().density * DP_PER_UNIT;
    }

    public static float physicalSizeToPixels(float size) {
        return size * pixelsPerUnit();
    }

    public static float pixelsToPhysicalSize(float pixels) {
        return pixels / pixelsPerUnit();
    }
}
