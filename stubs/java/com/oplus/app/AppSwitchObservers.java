// Shared part of the stand-ins for the platform's com.oplus.app.OplusAppSwitchManager and its pre-R namesake
// com.color.app.ColorAppSwitchManager (no platform class of its own): the registered app-switch observers with
// their configs, in the order they registered.
package com.oplus.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppSwitchObservers<O, C> {
    private final Map<O, C> mObservers = new LinkedHashMap<>();

    /** A null observer registers nothing and gives false. */
    public boolean register(O observer, C config) {
        if (observer == null) {
            return false;
        }
        synchronized (mObservers) {
            mObservers.put(observer, config);
        }
        return true;
    }

    public boolean unregister(O observer) {
        synchronized (mObservers) {
            if (observer == null || !mObservers.containsKey(observer)) {
                return false;
            }
            mObservers.remove(observer);
            return true;
        }
    }
}
