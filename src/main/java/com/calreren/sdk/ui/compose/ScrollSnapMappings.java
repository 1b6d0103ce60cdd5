/*
 * Maps each JGOScrollSnap constant's ordinal to a case number, 1 to 4 in the order NONE, CENTER,
 * START, END, built once when the class initializes.
 */
package com.calreren.sdk.ui.compose;

import com.calreren.sdk.box.JGOScrollSnap;

// Ordinal lookup table for switches over JGOScrollSnap
public abstract class ScrollSnapMappings
{
    public static final int[] $SwitchMap$com$calreren$sdk$box$JGOScrollSnap;

    static
    {
        // Sized by values().length so every ordinal has a slot; slots not set stay 0.
        int[] table = new int[JGOScrollSnap.values().length];
        try
        {
            // Each assignment has its own catch, so a constant absent at run time raises
            // NoSuchFieldError only for its own slot, which stays 0.
            table[JGOScrollSnap.NONE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            table[JGOScrollSnap.CENTER.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            table[JGOScrollSnap.START.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            table[JGOScrollSnap.END.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$calreren$sdk$box$JGOScrollSnap = table;
    }
}
