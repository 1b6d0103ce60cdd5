/*
 * Defines the two distance units and picks one from a locale's region; the result does not depend
 * on which constant the method is called on.
 */
package com.calreren.sdk.util;

import com.calreren.sdk.infra.JGOLocale;

public enum JGODistanceUnit
{
    MILE,
    KILOMETER;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final DistanceUnitParser Companion;
    static {
        Companion = new com.calreren.sdk.util.DistanceUnitParser();
    }

    public final JGODistanceUnit toLocaleSystem(JGOLocale locale) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locale, "locale");
        var country = locale.region;
        // Only the exact strings "US" and "UK" give MILE; any other region, including null or
        // lowercase "us", gives KILOMETER.
        return (kotlin.jvm.internal.Intrinsics.areEqual(country, "US") ? true : kotlin.jvm.internal.Intrinsics.areEqual(country, "UK"))
            ? JGODistanceUnit.MILE
            : JGODistanceUnit.KILOMETER;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
