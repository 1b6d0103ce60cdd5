/*
 * Builds an array once, when the class is initialized, that is indexed by ReplicationLayout
 * ordinal. It holds 1 for ROW, 2 for HORIZONTAL and 0 for any other layout.
 */
package com.calreren.sdk.box;

// Ordinal lookup table for switches over the replicator box layouts.
public abstract class ReplicationLayoutSwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$JGOReplicatorBox$ReplicationLayout;

    static {
        int[] ordinals = new int[JGOReplicatorBox.ReplicationLayout.values().length];
        // A constant missing at run time is caught, and its entry stays 0 rather than breaking
        // class initialization.
        try {
            ordinals[JGOReplicatorBox.ReplicationLayout.ROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGOReplicatorBox.ReplicationLayout.HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$JGOReplicatorBox$ReplicationLayout = ordinals;
    }
}
