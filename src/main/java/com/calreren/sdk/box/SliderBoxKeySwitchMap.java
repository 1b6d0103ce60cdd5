/*
 * Builds an array once, when the class is initialized, that is indexed by JGONodeAttributeKey
 * ordinal and numbers nine keys from 1 to 9. They are thumb radius, thumb color, track height, the
 * minimum and maximum track colors, the minimum and maximum values, steps, and the general
 * BOX_ORIENTATION key. All other keys map to 0.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.JGONodeAttributeKey;

// Ordinal lookup table for switches over the slider box attribute keys.
public abstract class SliderBoxKeySwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey;

    static {
        // The array is sized from the enum's constant count at run time, so any ordinal read from
        // it is in range.
        int[] ordinals = new int[JGONodeAttributeKey.values().length];
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own entry at 0.
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_THUMB_RADIUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_THUMB_COLOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_TRACK_HEIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_MIN_TRACK_COLOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_MAX_TRACK_COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_MIN_VALUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_MAX_VALUE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[JGONodeAttributeKey.SLIDERBOX_STEPS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // BOX_ORIENTATION is a general box key, not a slider-specific one, yet it is numbered
            // here alongside the slider keys.
            ordinals[JGONodeAttributeKey.BOX_ORIENTATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey = ordinals;
    }
}
