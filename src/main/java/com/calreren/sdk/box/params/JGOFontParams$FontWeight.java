/*
 * Lists the nine font weights, each with a set of accepted names and a numeric weight from 100 to
 * 900 in steps of 100. The first name in each set serves both as the key and as the text form.
 */
package com.calreren.sdk.box.params;

import kotlin.collections.SetsKt;
import kotlin.enums.EnumEntries;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public enum JGOFontParams$FontWeight {
    THIN(
        SetsKt.setOf("thin"),
        100),
    EXTRA_LIGHT(
        SetsKt.setOf(new String[] {
            "extraLight",
            "ultraLight"
        }),
        200),
    LIGHT(
        SetsKt.setOf("light"),
        300),
    NORMAL(
        SetsKt.setOf(new String[] {
            "normal",
            "regular",
            "book"
        }),
        400),
    MEDIUM(
        SetsKt.setOf("medium"),
        500),
    SEMI_BOLD(
        SetsKt.setOf(new String[] {
            "semiBold",
            "demiBold"
        }),
        600),
    BOLD(
        SetsKt.setOf("bold"),
        700),
    EXTRA_BOLD(
        SetsKt.setOf(new String[] {
            "extraBold",
            "ultraBold"
        }),
        800),
    BLACK(
        SetsKt.setOf(new String[] {
            "black",
            "heavy"
        }),
        900);

    public static final FontWeightCompanion Companion = new FontWeightCompanion();

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Kotlin's setOf keeps insertion order, so the key is the name listed first: EXTRA_LIGHT gives
     * "extraLight" and NORMAL gives "normal".
     */
    public final String getKey() {
        return (String) CollectionsKt.first((Iterable) names);
    }

    public final Set<String> getNames() {
        return names;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return getKey();
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    /**
     * Aliases for the same weight; for example, SEMI_BOLD accepts both "semiBold" and "demiBold".
     */
    private final Set<String> names;
    private final int value;

    private JGOFontParams$FontWeight(Set set, int weight) {
        names = set;
        value = weight;
    }
}
