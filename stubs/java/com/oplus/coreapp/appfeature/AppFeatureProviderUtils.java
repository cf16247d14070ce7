// Stand-in for the platform's com.oplus.coreapp.appfeature.AppFeatureProviderUtils: the app-feature
// table the system provides (name to value; setFeature is the system's side).
package com.oplus.coreapp.appfeature;

import android.content.ContentResolver;

import java.util.HashMap;
import java.util.Map;

public class AppFeatureProviderUtils {
    private static final Map<String, String> sFeatures = new HashMap<>();

    /** A feature is supported once it is listed, whatever its value. */
    public static boolean isFeatureSupport(ContentResolver resolver, String name) {
        synchronized (sFeatures) {
            return sFeatures.containsKey(name);
        }
    }

    /** The listed value as "true"/"false", else def. */
    public static boolean getBoolean(ContentResolver resolver, String name, boolean def) {
        synchronized (sFeatures) {
            String value = sFeatures.get(name);
            return value == null ? def : Boolean.parseBoolean(value.trim());
        }
    }

    /** Lists a feature with its value; a null value removes it. */
    public static void setFeature(String name, String value) {
        synchronized (sFeatures) {
            if (value == null) {
                sFeatures.remove(name);
            } else {
                sFeatures.put(name, value);
            }
        }
    }
}
