/*
 * Maps each scroll direction's ordinal to a case number for switch statements: NONE gives 1,
 * VERTICAL gives 2 and HORIZONTAL gives 3, and any other ordinal stays 0. Each assignment has its
 * own catch, so one constant missing at run time does not stop the others from being filled.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.JGOScrollDirection;

public abstract class  ScrollDirectionSwitch {
    public static final int[] $SwitchMap$com$calreren$sdk$box$JGOScrollDirection;

    static {
        int[] is = new int[JGOScrollDirection.values().length];
        try {
            is[JGOScrollDirection.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOScrollDirection.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[JGOScrollDirection.HORIZONTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$JGOScrollDirection = is;
    }
}
