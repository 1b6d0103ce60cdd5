package com.calreren.sdk.util;

import com.calreren.sdk.infra.JGOLocale;

public enum JGODistanceUnit
{
    MILE,
    KILOMETER;

    private static final enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final DistanceUnitParser Companion;
    static {
        Companion = new com.calreren.sdk.util.DistanceUnitParser();
    }

    /**
     * The receiver constant is ignored. Only the country values "US" and "UK" give MILE; every
     * other value gives KILOMETER.
     */
    public final JGODistanceUnit toLocaleSystem(JGOLocale locale) {
        checks.Preconditions2.checkNotNullParameter(locale, "locale");
        var country = locale.country;
        return (checks.Preconditions2.areEqual(country, "US") ? true : checks.Preconditions2.areEqual(country, "UK"))
            ? JGODistanceUnit.MILE
            : JGODistanceUnit.KILOMETER;
    }

    public static enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
