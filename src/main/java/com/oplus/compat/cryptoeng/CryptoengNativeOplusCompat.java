/*
 * Sends a byte buffer to a vendor hardware interface reached by reflection and returns the reply
 * as a byte array. On each call the buffer is boxed into an ArrayList<Byte>, and the service is
 * fetched again through its getService method. The command method bound by the nested holder is
 * then invoked and its reply list unboxed. Any failure gives null rather than an exception.
 */
package com.oplus.compat.cryptoeng;

import android.util.Log;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class CryptoengNativeOplusCompat {
    private static final String TAG = "CryptoengNativeOplusCom";

    /**
     * Loads the interface class by name and invokes its getService; any exception, such as a
     * missing class, is printed and null is returned.
     */
    private static Object getCryptoService() {
        Object cryptoInterfaceObj = null;
        try {
            Class<?> clazz = Class.forName("vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
            Method med = clazz.getMethod("getService");
            cryptoInterfaceObj = med.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cryptoInterfaceObj;
    }

    /**
     * Returns null when inBuf is null, the service is missing, the call throws, or the reply is
     * null or empty; a three-element reply becomes a byte[3]. Throwable is caught so reflection
     * errors are logged, not thrown.
     */
    public static Object cryptoengInvokeCommand(byte[] inBuf) {
        byte[] mArg = null;
        try {
            ArrayList<Byte> inAL = new ArrayList<Byte>();
            for (byte b : inBuf) {
                inAL.add(b);
            }
            ArrayList<Byte> outAL = null;
            Object cryptoInterFace = getCryptoService();
            if (cryptoInterFace != null) {
                outAL = (ArrayList<Byte>)ReflectInfo.cryptoeng_invoke_command.callWithException(cryptoInterFace, inAL);
            }
            int len = 0;
            if (null != outAL
                    && (len = outAL.size()) > 0) {
                mArg = new byte[len];
                for (int i = 0; i < len; i++) {
                    mArg[i] = outAL.get(i);
                }
            }
        } catch (Throwable th) {
            Log.e(TAG,th.toString());
        }
        return mArg;
    }

    public static Object initComponentName() {
        return "com.heytap.appplatform.CryptoengProvider";
    }

    /**
     * The static block runs RefClass.load once, on first use of this holder at the command call,
     * against the named interface class; nothing else here assigns the field.
     */
    private static class ReflectInfo {
        private static RefMethod<ArrayList<Byte>> cryptoeng_invoke_command;

        static {
            RefClass.load(ReflectInfo.class, "vendor.oppo.hardware.cryptoeng.V1_0.ICryptoeng");
        }

    }

}
