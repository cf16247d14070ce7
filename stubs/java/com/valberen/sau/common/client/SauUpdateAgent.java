// Stand-in for the platform self-update core's SauUpdateAgent: the process's link to the update service (a host
// that does not run here). It keeps the registered app and data-resource observers; no update reaches them here.
package com.valberen.sau.common.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SauUpdateAgent {
    private static SauUpdateAgent sInstance;
    private final List<InternalSauAppUpdateAgent.AppUpdateObserver> mAppObservers = new ArrayList<>();
    private final List<InternalSauDataresUpdateAgent.DataresUpdateObserver> mDataresObservers = new ArrayList<>();

    private SauUpdateAgent() {
    }

    private static synchronized SauUpdateAgent instance() {
        if (sInstance == null) {
            sInstance = new SauUpdateAgent();
        }
        return sInstance;
    }

    public static SauUpdateAgent getInstance(Context context, InternalSauAppUpdateAgent.AppUpdateObserver observer) {
        SauUpdateAgent agent = instance();
        if (observer != null) {
            synchronized (agent) {
                if (!agent.mAppObservers.contains(observer)) {
                    agent.mAppObservers.add(observer);
                }
            }
        }
        return agent;
    }

    public static SauUpdateAgent getInstance(Context context,
            InternalSauDataresUpdateAgent.DataresUpdateObserver observer) {
        SauUpdateAgent agent = instance();
        if (observer != null) {
            synchronized (agent) {
                if (!agent.mDataresObservers.contains(observer)) {
                    agent.mDataresObservers.add(observer);
                }
            }
        }
        return agent;
    }
}
