/*
 * Comparator with two modes chosen by select. Mode 0 orders items by a script compare callback run
 * in a ParseContext. Any other mode compares keys produced by a Kotlin function, using the
 * operators of a JGOSpecialFunctionLookup. What callback and owner hold depends on the mode, so
 * constructor arguments must match the select value or the casts in compare fail.
 */
package com.calreren.sdk.jslite;

import java.util.Comparator;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    public final int select;
    public final Object callback;
    public final Object owner;

    public SortComparator(int select, Object callback, Object owner) {
        this.select = select;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.select) {
            case 0:
                ParseContext context = (ParseContext) this.owner;
                Intrinsics.checkNotNullParameter(context, "$context");
                Integer result = coil.a_2.O(((JsCallable) this.callback).call(context, kotlin.collections.CollectionsKt.listOf(obj1, obj2)));
                // A null result from coil.a_2.O counts as 0, so a callback returning nothing
                // treats the two items as equal.
                return result != null ? result.intValue() : 0;
            default:
                Function1 key = (Function1) this.callback;
                JGOSpecialFunctionLookup lookup = (JGOSpecialFunctionLookup) this.owner;
                Intrinsics.checkNotNullParameter(key, "$key");
                Intrinsics.checkNotNullParameter(lookup, "this$0");
                // Keys are recomputed on every comparison, so key runs twice per compare call.
                Object k1 = key.invoke(obj1);
                Object k2 = key.invoke(obj2);
                ExpressionOperators operators = lookup.jsOperators;
                // Less-than is tested before greater-than, and keys for which neither holds, such
                // as 3 and 3, compare as 0.
                if (operators.compareValues(k1, "<", k2)) {
                    return -1;
                }
                if (operators.compareValues(k1, ">", k2)) {
                    return 1;
                }
                return 0;
        }
    }
}
