// Stand-in for the platform's com.oplus.tingle.ipc.Slave: hands out a system service to an app process (on the
// device through a privileged proxy); here the context's own system service.
package com.oplus.tingle.ipc;

import android.content.Context;

public class Slave {
    private Slave() {
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
