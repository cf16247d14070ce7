// Stand-in for the platform self-update core's InternalSauDataresUpdateAgent: data-resource updates as the update
// agent knows them.
package com.valberen.sau.common.client;

import com.valberen.sau.aidl.DataresUpdateInfo;

public class InternalSauDataresUpdateAgent {
    protected final SauUpdateAgent mSauUpdateAgent;

    /** Told when the update service reports a data resource's update state. */
    public interface DataresUpdateObserver {
        void onDataresUpdateInfoChanged(DataresUpdateInfo info);
    }

    protected InternalSauDataresUpdateAgent(SauUpdateAgent sauUpdateAgent) {
        mSauUpdateAgent = sauUpdateAgent;
    }

    /** A copy of the last info reported for the business code, or null. */
    public DataresUpdateInfo getDataresUpdateInfo(String busCode) {
        return mSauUpdateAgent.getDataresUpdateInfo(busCode);
    }
}
