/*
 * Gives reflective access to a confine-mode manager: getInstanceForQ fetches the instance, and
 * getConfineModeForQ takes that instance and returns its mode as an Object.
 */
package com.oplus.compat.app.confinemode;

import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

public class OplusConfineModeManagerNativeOplusCompat {

    private static class ReflectInfoForQ {
        private static RefMethod<Integer> getConfineMode;
        private static RefMethod<Object> getInstance;

        static {
            RefClass.load(ReflectInfoForQ.class, "com.color.confinemode.ColorConfineModeManager");
        }
    }

    public static Object getInstanceForQ() {
        // Passes null as the receiver, as for a static method, and an empty argument array.
        return ReflectInfoForQ.getInstance.call((Object) null, new Object[0]);
    }

    public static Object getConfineModeForQ(Object obj) {
        return ReflectInfoForQ.getConfineMode.call(obj, new Object[0]);
    }
}
