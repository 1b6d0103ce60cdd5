/*
 * Carries out one list method over a fixed list, with kind chosen at construction selecting the
 * operation in call. Arguments are read with getOrNull, so a missing argument counts as null
 * instead of throwing. No kind writes to the stored list: concatenation builds new lists, slicing
 * copies, and reversal returns a view.
 */
package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class ListMethodCallable implements JsCallable {
    /**
     * Values 0 to 6 pick element access, reverse, indexOf, lastIndexOf, contains, concatenation
     * and join; any other value means slice.
     */
    public final int kind;
    public final List value;

    public ListMethodCallable(List value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object call(ParseContext context, List args) {
        int kind = this.kind;
        int index = 0;
        List value = this.value;
        switch (kind) {
            case 0:
                {
                    // Negative indices count from the end of the list
                    Integer requested = coil.a_2.O(kotlin.collections.CollectionsKt.getOrNull(args, 0));
                    // If the first argument yields no Integer, index stays 0 and the first element
                    // is returned.
                    if (requested != null) {
                        index = requested;
                    }
                    // On a 3-element list, -1 maps to 2, the last element; -5 maps to -2, and
                    // getOrNull returns null rather than throwing.
                    return kotlin.collections.CollectionsKt.getOrNull(value, index < 0 ? index + value.size() : index);
                }
            case 1:
                // asReversed returns a read-only reversed view backed by the list, not a copy.
                return kotlin.collections.CollectionsKt.asReversed(value);
            case 2:
                // indexOf uses equals, so an Integer 1 argument does not match a Long 1 element;
                // the result is -1 when nothing matches.
                return value.indexOf(kotlin.collections.CollectionsKt.getOrNull(args, 0));
            case 3:
                return value.lastIndexOf(kotlin.collections.CollectionsKt.getOrNull(args, 0));
            case 4:
                {
                    Iterable iterable = (Iterable) value;
                    return kotlin.collections.CollectionsKt.contains(iterable, kotlin.collections.CollectionsKt.getOrNull(args, 0));
                }
            case 5:
                // Sequence-like arguments are flattened in, anything else is appended as one element
                for (Object arg : args) {
                    kotlin.sequences.Sequence sequence = coil.a_2.T(arg);
                    if (sequence == null) {
                        // plus returns a new list each time, so [1,2] with the argument 3 gives
                        // [1,2,3] and leaves the stored list untouched.
                        value = kotlin.collections.CollectionsKt.plus((Collection) value, arg);
                        continue;
                    }
                    Collection collection = (Collection) value;
                    // The extra 10 is only initial capacity; the list grows as the sequence is
                    // added.
                    ArrayList combined = new ArrayList<>(collection.size() + 10);
                    combined.addAll(collection);
                    kotlin.collections.CollectionsKt.addAll(combined, sequence);
                    value = combined;
                }
                return value;
            case 6:
                {
                    Iterable iterable = (Iterable) value;
                    Object separatorArg = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    String separator;
                    if (separatorArg == null || (separator = separatorArg.toString()) == null) {
                        // A null or missing separator falls back to a comma.
                        separator = ",";
                    }
                    // A limit of -1 joins every element, so the "..." truncation never applies;
                    // [1,2,3] with "-" gives "1-2-3".
                    return kotlin.collections.CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", null);
                }
            default:
                {
                    // Slice with start/end clamped to the list; negative positions count from the end
                    Number start = coil.a_2.O(kotlin.collections.CollectionsKt.getOrNull(args, 0));
                    if (start != null) {
                        int intValue = start.intValue();
                        // The start is clamped to the list size; on 5 elements, -2 becomes 3 and 9
                        // becomes 5.
                        index = kotlin.ranges.RangesKt.coerceIn(intValue < 0 ? value.size() + intValue : intValue, 0, value.size());
                    }
                    Number end = coil.a_2.O(kotlin.collections.CollectionsKt.getOrNull(args, 1));
                    int endIndex;
                    if (end != null) {
                        int intValue = end.intValue();
                        // The end is clamped to at least the start, so slice(3,1) gives an empty
                        // list instead of letting subList throw.
                        endIndex = kotlin.ranges.RangesKt.coerceIn(intValue < 0 ? value.size() + intValue : intValue, index, value.size());
                    } else {
                        endIndex = value.size();
                    }
                    // toList copies the subList, so the result does not track later changes to the
                    // source list.
                    return kotlin.collections.CollectionsKt.toList((Iterable) value.subList(index, endIndex));
                }
        }
    }
}
