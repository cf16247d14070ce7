// Stand-in for the platform self-update core's InternalSauDataresUpdateAgent: the base of the data-resource update
// agent, made over the update agent.
package com.valberen.sau.common.client;

public class InternalSauDataresUpdateAgent {
    /** What the update service tells of a data resource's update state (never here). */
    public interface DataresUpdateObserver {
    }

    protected InternalSauDataresUpdateAgent(SauUpdateAgent sauUpdateAgent) {
    }
}
