// Stand-in for the platform reflection helpers' RefClass: fills the static Ref* fields of a holder class with
// handles on the same-named members of a target class. Members (or a class) that don't exist leave the field null.
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class RefClass {
    private static final String TAG = "RefClass";

    private RefClass() {
    }

    public static Class<?> load(Class<?> holder, String className) {
        try {
            return load(holder, Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "class not found: " + className);
            return null;
        }
    }

    public static Class<?> load(Class<?> holder, Class<?> target) {
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Class<?> type = field.getType();
            MethodName mn = field.getAnnotation(MethodName.class);
            String name = mn != null && !mn.name().isEmpty() ? mn.name() : field.getName();
            Object ref = null;
            try {
                if (type == RefMethod.class) {
                    Method m = mn != null && (mn.params().length > 0 || !mn.name().isEmpty())
                            ? findMethod(target, name, mn.params()) : findMethod(target, name, null);
                    if (m != null) {
                        ref = new RefMethod<Object>(m);
                    }
                } else if (type == RefConstructor.class) {
                    Constructor<?> c = mn != null ? target.getDeclaredConstructor(mn.params())
                            : target.getDeclaredConstructor();
                    ref = new RefConstructor<Object>(c);
                } else if (type == RefInt.class || type == RefBoolean.class || type == RefObject.class) {
                    Field f = findField(target, name);
                    if (f != null) {
                        ref = type == RefInt.class ? new RefInt(f)
                                : type == RefBoolean.class ? new RefBoolean(f) : new RefObject<Object>(f);
                    }
                } else {
                    continue;
                }
            } catch (NoSuchMethodException e) {
                ref = null;
            }
            if (ref == null) {
                Log.w(TAG, target.getName() + " has no member " + name);
            }
            try {
                field.setAccessible(true);
                field.set(null, ref);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot set " + field, e);
            }
        }
        return target;
    }

    private static Method findMethod(Class<?> target, String name, Class<?>[] params) {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            if (params != null) {
                try {
                    return c.getDeclaredMethod(name, params);
                } catch (NoSuchMethodException e) {
                    continue;
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Field findField(Class<?> target, String name) {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        return null;
    }
}
