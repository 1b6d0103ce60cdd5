package com.calreren.sdk.ui;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.params.JGONodeAttributeKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binder that calls the applier at once with the fixed node and box instead of registering it per
 * key, unlike KeyedApplier.
 */
public final class ApplyToNode implements AttributeBinder {
    
    public final UiNode node;

    public final Box box;

    /**
     * node and box are not checked and reach the applier exactly as passed.
     */
    public ApplyToNode(UiNode node, Box box) {
        this.node = node;
        this.box = box;
    }

    /**
     * Invokes the applier with this node and box; the attribute keys are not used.
     */
    @Override
    public void bindAttributes(
            JGONodeAttributeKey[] attributes,
            Function2 applier) {
        Intrinsics.checkNotNullParameter(applier, "applier");
        applier.invoke(this.node, this.box);
    }
}
