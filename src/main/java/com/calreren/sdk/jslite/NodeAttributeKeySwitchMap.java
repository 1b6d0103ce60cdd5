/*
 * Holds a table, filled once in the static initializer, that maps JGONodeAttributeKey ordinals to
 * case numbers 1 through 10 for ten box bounds and constraint keys. Any key not listed keeps 0 in
 * the array, so code indexing by ordinal can tell listed keys from the rest.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.box.params.JGONodeAttributeKey;

public abstract class NodeAttributeKeySwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey;

    static {
        // Sized from values(), so every ordinal of the enum as loaded has a slot.
        int[] ordinals = new int[JGONodeAttributeKey.values().length];
        try {
            // Each store sits in its own try. If a constant is missing from the loaded enum, the
            // NoSuchFieldError is swallowed and that slot stays 0, while the remaining keys are
            // still filled.
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_WIDTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_WIDTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_CONSTRAINTS_INNER_WIDTH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_HEIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_BOUNDS_INTRINSIC_HEIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[JGONodeAttributeKey.BOX_CONSTRAINTS_INNER_HEIGHT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every store has run.
        $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey = ordinals;
    }
}
