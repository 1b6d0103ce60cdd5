/*
 * Stores the given key/value pairs in a TreeMap sorted case-insensitively, so keys that differ
 * only in letter case share one entry.
 */
package com.calreren.sdk.util;

import java.util.ArrayList;
import java.util.TreeMap;

public final class CaseInsensitiveMap {
    public final TreeMap entries = new TreeMap<>(kotlin.text.StringsKt.getCASE_INSENSITIVE_ORDER(kotlin.jvm.internal.StringCompanionObject.INSTANCE));

    public CaseInsensitiveMap(ArrayList pairs) {
        // Pairs are added in list order, so when two keys differ only in case, the later pair's
        // value replaces the earlier one's.
        kotlin.collections.MapsKt.putAll(entries, (Iterable) pairs);
    }
}
