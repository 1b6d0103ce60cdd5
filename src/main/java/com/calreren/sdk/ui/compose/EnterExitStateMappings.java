/*
 * Builds, at class load, an int table from EnterExitState ordinals to cases 1, 2 and 3 for
 * PreEnter, Visible and PostExit. Slots for any other constant stay 0, and a constant absent at
 * run time is skipped by the NoSuchFieldError catch.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.animation.EnterExitState;

// Ordinal lookup table used by switches over EnterExitState.
public abstract class EnterExitStateMappings {
    public static final int[] $SwitchMap$androidx$compose$animation$EnterExitState;

    static {
        int[] stateMap = new int[EnterExitState.values().length];
        try {
            stateMap[EnterExitState.PreEnter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[EnterExitState.Visible.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[EnterExitState.PostExit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$animation$EnterExitState = stateMap;
    }
}
