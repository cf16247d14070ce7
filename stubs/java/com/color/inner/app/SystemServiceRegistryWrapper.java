// Stand-in for the platform's com.color.inner.app.SystemServiceRegistryWrapper: reaches the framework's system
// service fetchers (SystemServiceRegistry's private table) and their cache fields by reflection.
package com.color.inner.app;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.Map;

public class SystemServiceRegistryWrapper {
    private static final String TAG = "SystemServiceRegistry";

    static Object readField(Object target, Class<?> cls, String name) throws ReflectiveOperationException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    static void writeField(Object target, String name, Object value) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The fetcher registered for a service name, or null. */
    public static Object getFetcher(String name) {
        try {
            Map<?, ?> fetchers = (Map<?, ?>) readField(null, Class.forName("android.app.SystemServiceRegistry"),
                    "SYSTEM_SERVICE_FETCHERS");
            return fetchers.get(name);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "getFetcher " + name, e);
            return null;
        }
    }

    public static class StaticServiceFetcherWrapper {
        /** Sets (null: drops) the instance a static fetcher hands out. */
        public static void setCachedInstance(Object fetcher, Object instance) {
            try {
                writeField(fetcher, "mCachedInstance", instance);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "setCachedInstance", e);
            }
        }
    }

    public static class CachedServiceFetcherWrapper {
        /** The fetcher's slot in a context's service cache, -1 when unknown. */
        public static int getCacheIndex(Object fetcher) {
            try {
                return (Integer) readField(fetcher, fetcher.getClass(), "mCacheIndex");
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.e(TAG, "getCacheIndex", e);
                return -1;
            }
        }
    }
}
