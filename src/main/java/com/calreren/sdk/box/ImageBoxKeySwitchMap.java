/*
 * Builds an array once, when the class is initialized, that is indexed by JGONodeAttributeKey
 * ordinal. It holds 1, 2 and 3 for the image zoom, pan X and pan Y keys, and 0 for every other
 * key.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.JGONodeAttributeKey;

// Ordinal lookup table for switches over the image box attribute keys.
public abstract class ImageBoxKeySwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey;

    static {
        int[] ordinals = new int[JGONodeAttributeKey.values().length];
        // Each entry has its own try, so a constant missing from the enum at run time leaves only
        // that entry at 0 instead of failing class initialization.
        try {
            ordinals[JGONodeAttributeKey.IMAGEBOX_ZOOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.IMAGEBOX_PAN_X.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.IMAGEBOX_PAN_Y.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey = ordinals;
    }
}
