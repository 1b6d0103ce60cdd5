/*
 * Builds a table indexed by attribute key ordinal that maps three pager keys and the loop key to
 * the numbers 1 to 4 for use as switch cases. Every other key's slot stays 0.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.JGONodeAttributeKey;

public abstract class NodeAttributeSwitchMap {
    public static final int[] $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey;

    static {
        int[] map = new int[JGONodeAttributeKey.values().length];
        // Each entry is guarded separately, so a key missing at runtime throws NoSuchFieldError,
        // leaves its slot at 0 and does not stop the remaining entries.
        try {
            map[JGONodeAttributeKey.PAGERBOX_CURRENT_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGONodeAttributeKey.PAGERBOX_CURRENT_PAGE_INDEX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGONodeAttributeKey.PAGERBOX_TRANSITION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[JGONodeAttributeKey.BOX_LOOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calreren$sdk$box$params$JGONodeAttributeKey = map;
    }
}
