/*
 * Exposes a process-wide app update agent that wraps a SauUpdateAgent obtained from the
 * application context, with an overload that passes no observer.
 */
package com.valberen.sauaar.client;

import android.content.Context;

import com.valberen.sau.common.client.InternalSauAppUpdateAgent;
import com.valberen.sau.common.client.SauUpdateAgent;

public class SauAppUpdateAgent extends InternalSauAppUpdateAgent {

    private static SauAppUpdateAgent sSauAppUpdateAgent;

    private SauAppUpdateAgent(SauUpdateAgent sauUpdateAgent) {
        super(sauUpdateAgent);
    }

    public static SauAppUpdateAgent getInstance(Context context, AppUpdateObserver callback) {
        SauUpdateAgent sauUpdateAgent = SauUpdateAgent.getInstance(context.getApplicationContext(), callback);
        // Only the first call creates the wrapper; later calls still pass their callback to
        // SauUpdateAgent.getInstance but return the existing instance.
        if (sSauAppUpdateAgent == null) {
            sSauAppUpdateAgent = new SauAppUpdateAgent(sauUpdateAgent);
        }
        return sSauAppUpdateAgent;
    }

    public static SauAppUpdateAgent getInstance(Context context) {
        return getInstance(context, null);
    }
}
