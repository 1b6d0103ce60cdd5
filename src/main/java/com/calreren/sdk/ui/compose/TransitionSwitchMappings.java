/*
 * Builds, at class load, a table that gives each of nine JGOTransition constants its own case:
 * FADE 1, the four slides 2 to 5 and the four flips 6 to 9. Any other constant keeps 0. Each store
 * sits in a NoSuchFieldError catch, so a constant absent at run time leaves its slot at 0 without
 * stopping class initialization.
 */
package com.calreren.sdk.ui.compose;

import com.calreren.sdk.box.params.JGOTransition;

// Ordinal lookup table used by switches over all transitions.
public abstract class TransitionSwitchMappings {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGOTransition;

    static {
        int[] transitionMap = new int[JGOTransition.values().length];
        try {
            transitionMap[JGOTransition.FADE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.SLIDE_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.SLIDE_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.SLIDE_UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.SLIDE_DOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The flips run FLIP_UP, FLIP_DOWN, FLIP_RIGHT, FLIP_LEFT here, unlike
            // FlipTransitionSwitchMappings: FLIP_LEFT's slot holds 9 here but 1 there, so each
            // table pairs only with its own switch.
            transitionMap[JGOTransition.FLIP_UP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_DOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            transitionMap[JGOTransition.FLIP_LEFT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGOTransition = transitionMap;
    }
}
