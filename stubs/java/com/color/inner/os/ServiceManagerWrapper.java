// Stand-in for the platform's com.color.inner.os.ServiceManagerWrapper: the hidden ServiceManager calls.
package com.color.inner.os;

import android.os.IBinder;
import android.os.ServiceManager;

public class ServiceManagerWrapper {
    public static IBinder getService(String name) {
        return ServiceManager.getService(name);
    }

    public static void addService(String name, IBinder service) {
        ServiceManager.addService(name, service);
    }
}
