// Stand-in for the platform UI library's COUIThemeOverlay: the theme overlays (style resources, e.g. the user's
// accent colour) that every screen lays over its theme; applyThemeOverlays applies them to a context's theme.
package com.garberex.appcompat.theme;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class COUIThemeOverlay {
    private static volatile COUIThemeOverlay sInstance;
    private final List<Integer> mOverlays = new ArrayList<>();

    public static COUIThemeOverlay getInstance() {
        if (sInstance == null) {
            synchronized (COUIThemeOverlay.class) {
                if (sInstance == null) {
                    sInstance = new COUIThemeOverlay();
                }
            }
        }
        return sInstance;
    }

    /** Adds an overlay style for later applyThemeOverlays calls. */
    public synchronized void addThemeOverlay(int styleRes) {
        if (styleRes != 0 && !mOverlays.contains(styleRes)) {
            mOverlays.add(styleRes);
        }
    }

    public synchronized void applyThemeOverlays(Context context) {
        for (int styleRes : mOverlays) {
            context.getTheme().applyStyle(styleRes, true);
        }
    }
}
