// Stand-in for the platform reflection helpers' RefConstructor: builds instances through one reflected constructor.
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Constructor;

public class RefConstructor<T> {
    private final Constructor<?> mConstructor;

    RefConstructor(Constructor<?> constructor) {
        mConstructor = constructor;
        mConstructor.setAccessible(true);
    }

    /** A failing constructor is logged and gives null. */
    @SuppressWarnings("unchecked")
    public T newInstance(Object... args) {
        try {
            return (T) mConstructor.newInstance(args);
        } catch (Throwable e) {
            Log.e("RefConstructor", "newInstance of " + mConstructor.getName() + " failed", e);
            return null;
        }
    }
}
