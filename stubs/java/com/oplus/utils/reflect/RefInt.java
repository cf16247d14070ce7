// Stand-in for the platform reflection helpers' RefInt: reads and writes one reflected int field.
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Field;

public class RefInt {
    private final Field mField;

    RefInt(Field field) {
        mField = field;
        mField.setAccessible(true);
    }

    /** The field's value on receiver (null for a static field); 0 when it can't be read. */
    public int get(Object receiver) {
        try {
            return mField.getInt(receiver);
        } catch (Exception e) {
            Log.e("RefInt", "get " + mField.getName() + " failed", e);
            return 0;
        }
    }

    public void set(Object receiver, int value) {
        try {
            mField.setInt(receiver, value);
        } catch (Exception e) {
            Log.e("RefInt", "set " + mField.getName() + " failed", e);
        }
    }
}
