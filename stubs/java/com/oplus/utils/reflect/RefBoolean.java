// Stand-in for the platform reflection helpers' RefBoolean: reads and writes one reflected boolean field.
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefBoolean {
    private final Field mField;

    RefBoolean(Field field) {
        mField = field;
        mField.setAccessible(true);
    }

    /** The field's value on receiver (null for a static field); false when it can't be read. */
    public boolean get(Object receiver) {
        try {
            return mField.getBoolean(receiver);
        } catch (Exception e) {
            Log.e("RefBoolean", "get " + mField.getName() + " failed", e);
            return false;
        }
    }

    public void set(Object receiver, boolean value) {
        try {
            mField.setBoolean(receiver, value);
        } catch (Exception e) {
            Log.e("RefBoolean", "set " + mField.getName() + " failed", e);
        }
    }
}
