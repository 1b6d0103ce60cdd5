/*
 * Builds, at class load, a table sized to every JGOTransition constant, but only the four flips
 * get cases: FLIP_LEFT 1, FLIP_RIGHT 2, FLIP_UP 3 and FLIP_DOWN 4. Every other transition keeps 0
 * and reaches a switch's default.
 */
package com.calreren.sdk.ui.compose;

import com.calreren.sdk.box.params.JGOTransition;

// Ordinal lookup table used by switches over the flip transitions.
public abstract class FlipTransitionSwitchMappings {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOTransition;

    static {
        int[] transitionMap = new int[JGOTransition.values().length];
        try {
            transitionMap[JGOTransition.FLIP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGOTransition = transitionMap;
    }
}
