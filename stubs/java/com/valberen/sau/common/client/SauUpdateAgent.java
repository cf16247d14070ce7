// Stand-in for the platform self-update core's SauUpdateAgent: the process's link to the update service (a host
// that does not run here). It keeps the updates the service reported (app new-version codes by package, data
// resource infos by business code) and tells the registered observers; notifyAppUpdate / notifyDataresUpdate
// are the service's side.
package com.valberen.sau.common.client;

import android.content.Context;

import com.valberen.sau.aidl.DataresUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SauUpdateAgent {
    private static SauUpdateAgent sInstance;
    private final Context mContext;
    private final List<InternalSauAppUpdateAgent.AppUpdateObserver> mAppObservers = new ArrayList<>();
    private final List<InternalSauDataresUpdateAgent.DataresUpdateObserver> mDataresObservers = new ArrayList<>();
    private final Map<String, Integer> mAppUpdates = new HashMap<>();
    private final Map<String, DataresUpdateInfo> mDataresUpdates = new HashMap<>();

    private SauUpdateAgent(Context context) {
        mContext = context;
    }

    private static synchronized SauUpdateAgent instance(Context context) {
        if (sInstance == null) {
            sInstance = new SauUpdateAgent(context);
        }
        return sInstance;
    }

    public static SauUpdateAgent getInstance(Context context, InternalSauAppUpdateAgent.AppUpdateObserver observer) {
        SauUpdateAgent agent = instance(context);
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
        SauUpdateAgent agent = instance(context);
        if (observer != null) {
            synchronized (agent) {
                if (!agent.mDataresObservers.contains(observer)) {
                    agent.mDataresObservers.add(observer);
                }
            }
        }
        return agent;
    }

    public Context getContext() {
        return mContext;
    }

    /** The service's side: a new version of a package is available. */
    public void notifyAppUpdate(String packageName, int newVersionCode) {
        List<InternalSauAppUpdateAgent.AppUpdateObserver> observers;
        synchronized (this) {
            mAppUpdates.put(packageName, newVersionCode);
            observers = new ArrayList<>(mAppObservers);
        }
        for (InternalSauAppUpdateAgent.AppUpdateObserver o : observers) {
            o.onUpdateInfoChanged(packageName, newVersionCode);
        }
    }

    /** The service's side: a data resource's update state changed. */
    public void notifyDataresUpdate(DataresUpdateInfo info) {
        List<InternalSauDataresUpdateAgent.DataresUpdateObserver> observers;
        synchronized (this) {
            mDataresUpdates.put(info.busCode, new DataresUpdateInfo(info));
            observers = new ArrayList<>(mDataresObservers);
        }
        for (InternalSauDataresUpdateAgent.DataresUpdateObserver o : observers) {
            o.onDataresUpdateInfoChanged(new DataresUpdateInfo(info));
        }
    }

    synchronized int getNewVersionCode(String packageName) {
        Integer code = mAppUpdates.get(packageName);
        return code == null ? -1 : code;
    }

    synchronized DataresUpdateInfo getDataresUpdateInfo(String busCode) {
        DataresUpdateInfo info = mDataresUpdates.get(busCode);
        return info == null ? null : new DataresUpdateInfo(info);
    }
}
