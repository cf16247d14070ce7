// Stand-in for the platform reflection helpers' RefObject: reads and writes one reflected object field.
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefObject<T> {
    private final Field mField;

    RefObject(Field field) {
        mField = field;
        mField.setAccessible(true);
    }

    /** The field's value on receiver (null for a static field); null when it can't be read. */
    @SuppressWarnings("unchecked")
    public T get(Object receiver) {
        try {
            return (T) mField.get(receiver);
        } catch (Exception e) {
            Log.e("RefObject", "get " + mField.getName() + " failed", e);
            return null;
        }
    }

    public void set(Object receiver, T value) {
        try {
            mField.set(receiver, value);
        } catch (Exception e) {
            Log.e("RefObject", "set " + mField.getName() + " failed", e);
        }
    }
}
