// Stand-in for the platform reflection helpers' RefMethod: calls one reflected method (static: receiver null).
package com.oplus.utils.reflect;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefMethod<T> {
    private final Method mMethod;

    RefMethod(Method method) {
        mMethod = method;
        mMethod.setAccessible(true);
    }

    /** Invokes the method; any failure is logged and gives null. */
    @SuppressWarnings("unchecked")
    public T call(Object receiver, Object... args) {
        try {
            return (T) mMethod.invoke(receiver, args);
        } catch (Throwable e) {
            Log.e("RefMethod", "call " + mMethod.getName() + " failed", e);
            return null;
        }
    }

    /** Invokes the method; what the method throws reaches the caller unwrapped. */
    @SuppressWarnings("unchecked")
    public T callWithException(Object receiver, Object... args) throws Throwable {
        try {
            return (T) mMethod.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
