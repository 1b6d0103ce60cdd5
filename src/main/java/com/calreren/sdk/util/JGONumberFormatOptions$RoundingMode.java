/*
 * Rounding modes for number formatting, each tied to a camelCase jsName string. A static index
 * maps those strings back to their constants, so a name such as "halfEven" can be resolved to
 * HALF_EVEN.
 */
package com.calreren.sdk.util;

import java.util.ArrayList;

import kotlin.Pair;

public enum JGONumberFormatOptions$RoundingMode
{
    CEIL("ceil"),
    FLOOR("floor"),
    EXPAND("expand"),
    TRUNC("trunc"),
    HALF_EXPAND("halfExpand"),
    HALF_TRUNC("halfTrunc"),
    HALF_EVEN("halfEven");

    private final String jsName;
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final RoundingModeCompanion Companion;
    static {
        Companion = new com.calreren.sdk.util.RoundingModeCompanion();

        // Builds one (jsName, constant) pair for each constant in declaration order, for example
        // ("halfTrunc", HALF_TRUNC), then wraps the list in JS_NAME_INDEX.
        var entries = values();
        var namesList = new ArrayList<Pair<String, JGONumberFormatOptions$RoundingMode>>(entries.length);
        for (int i = 0, len = entries.length; i < len; i++) {
            var it = entries[i];
            namesList.add(new Pair<>(it.getJsName(), it));
        }
        JS_NAME_INDEX = new CaseInsensitiveMap(namesList);
    }

    static final CaseInsensitiveMap JS_NAME_INDEX;

    JGONumberFormatOptions$RoundingMode(String jsName)
    {
        this.jsName = jsName;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the string given at construction, for example "expand" for EXPAND.
     */
    public final String getJsName() {
        return jsName;
    }
}
