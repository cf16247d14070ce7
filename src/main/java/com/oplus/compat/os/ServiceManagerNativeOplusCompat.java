package com.oplus.compat.os;

import android.os.IBinder;

import com.color.inner.os.ServiceManagerWrapper;

/**
 * Static pass-throughs to ServiceManagerWrapper. Lookup results come back as Object, so callers
 * cast them.
 */
public class ServiceManagerNativeOplusCompat {

    /**
     * Returns a reference to a service with the given name.
     *
     * @param name the name of the service to get
     * @return a reference to the service
     */
    public static Object getServiceQCompat(String name) {
        return ServiceManagerWrapper.getService(name);
    }

    /**
     * Place a new @a service called @a name into the service manager.
     *
     * @param name    the name of the new service
     * @param service the service object
     */
    public static void addServiceCompat(String name, IBinder service) {
        // The name and binder are passed unchanged, with no check here for an existing entry.
        ServiceManagerWrapper.addService(name, service);
    }
}
