// Stand-in for the platform self-update core's InternalSauAppUpdateAgent: app updates as the update agent knows
// them.
package com.valberen.sau.common.client;

public class InternalSauAppUpdateAgent {
    protected final SauUpdateAgent mSauUpdateAgent;

    /** Told when the update service reports a new version of a package. */
    public interface AppUpdateObserver {
        void onUpdateInfoChanged(String packageName, int newVersionCode);
    }

    protected InternalSauAppUpdateAgent(SauUpdateAgent sauUpdateAgent) {
        mSauUpdateAgent = sauUpdateAgent;
    }

    /** The new version code reported for the package, -1 when none. */
    public int getNewVersionCode(String packageName) {
        return mSauUpdateAgent.getNewVersionCode(packageName);
    }
}
