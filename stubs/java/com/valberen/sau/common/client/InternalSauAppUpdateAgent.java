// Stand-in for the platform self-update core's InternalSauAppUpdateAgent: the base of the app-update agent, made
// over the update agent.
package com.valberen.sau.common.client;

public class InternalSauAppUpdateAgent {
    /** What the update service tells of a new version of a package (never here). */
    public interface AppUpdateObserver {
    }

    protected InternalSauAppUpdateAgent(SauUpdateAgent sauUpdateAgent) {
    }
}
