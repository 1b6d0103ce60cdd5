package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.calreren.sdk.parsers.ParseContext;
import intrinsics.Preconditions2;

/**
 * Runs one list method on the receiver list, with kind selecting the method.
 */
public final class ListMethodCallable implements JsCallable {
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
                    Integer requested = coil.a_2.O(kotlin.collections.s_2.r2(0, args));
                    if (requested != null) {
                        index = requested;
                    }
                    return kotlin.collections.s_2.r2(index < 0 ? index + value.size() : index, value);
                }
            case 1:
                return new kotlin.collections.b0_2(value);
            case 2:
                return value.indexOf(kotlin.collections.s_2.r2(0, args));
            case 3:
                return value.lastIndexOf(kotlin.collections.s_2.r2(0, args));
            case 4:
                {
                    Iterable iterable = (Iterable) value;
                    return kotlin.collections.s_2.k2(kotlin.collections.s_2.r2(0, args), iterable);
                }
            case 5:
                // Sequence-like arguments are flattened in, anything else is appended as one element
                for (Object arg : args) {
                    kotlin.sequences.j_2 sequence = coil.a_2.T(arg);
                    if (sequence == null) {
                        value = kotlin.collections.s_2.B2((Collection) value, arg);
                        continue;
                    }
                    Collection collection = (Collection) value;
                    // Concatenation copies into a new list instead of adding to the receiver.
                    ArrayList combined = new ArrayList<>(collection.size() + 10);
                    combined.addAll(collection);
                    kotlin.collections.q_2.e2(combined, sequence);
                    value = combined;
                }
                return value;
            case 6:
                {
                    Iterable iterable = (Iterable) value;
                    Object separatorArg = kotlin.collections.s_2.r2(0, args);
                    String separator;
                    // A missing or null separator defaults to ",", as in JavaScript join.
                    if (separatorArg == null || (separator = separatorArg.toString()) == null) {
                        separator = ",";
                    }
                    return kotlin.collections.s_2.u2(iterable, separator, null, null, null, 62);
                }
            default:
                {
                    // Slice with start/end clamped to the list; negative positions count from the end
                    Number start = coil.a_2.O(kotlin.collections.s_2.r2(0, args));
                    if (start != null) {
                        int intValue = start.intValue();
                        index = Preconditions2.coerceIn(intValue < 0 ? value.size() + intValue : intValue, 0, value.size());
                    }
                    Number end = coil.a_2.O(kotlin.collections.s_2.r2(1, args));
                    int endIndex;
                    if (end != null) {
                        int intValue = end.intValue();
                        endIndex = Preconditions2.coerceIn(intValue < 0 ? value.size() + intValue : intValue, index, value.size());
                    } else {
                        endIndex = value.size();
                    }
                    return kotlin.collections.s_2.K2((Iterable) value.subList(index, endIndex));
                }
        }
    }
}
