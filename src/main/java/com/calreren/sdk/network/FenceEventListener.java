/*
 * Callbacks for one fence trigger request, logging through the trigger's logger under the
 * JGOFencesTrigger tag with the fence id; each message is built lazily by a lambda.
 */
package com.calreren.sdk.network;

import com.calreren.sdk.location.fences.JGOFence;

/**
 * Logs the outcome of one fence trigger request.
 */
public final class FenceEventListener {
    public final FenceEventTrigger trigger;
    public final JGOFence fence;

    public FenceEventListener(FenceEventTrigger trigger, JGOFence fence) {
        this.trigger = trigger;
        this.fence = fence;
    }

    public final void onSuccess() {
        trigger.logger.debug("JGOFencesTrigger", null, () -> "trigger sent for fence " + fence.fenceId);
    }

    public final void onError(JGONetworkError error) {
        // The failure passes its error to the logger, where success passes null.
        trigger.logger.warn("JGOFencesTrigger", error, () -> "trigger failed for fence " + fence.fenceId);
    }
}
