/*
 * Implements JavaScript-style array callbacks (every, some, find, findLast, findIndex,
 * findLastIndex, sort, map, reduce, filter) over a fixed Java list, with select choosing the
 * operation for each instance. ArrayPropertyResolver builds one instance per member access and
 * binds the list and the ParseContext; the script later invokes call with its arguments. User
 * callbacks are themselves JsCallable objects and always run with the stored context, not the
 * receiver passed to call. Predicate results pass through coil.a_2.I before a branch is taken.
 */
package com.calreren.sdk.jslite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayFunction implements JsCallable {
    /**
     * Operation code: 0 every, 1 some, 2 find, 3 findLast, 4 findIndex, 5 findLastIndex, 6 sort, 7
     * map, 8 reduce; any other value runs filter.
     */
    public final int select;
    /**
     * The list the operation reads; call itself never modifies it, and sort, map and filter return
     * new lists.
     */
    public final List<? extends Object> value;
    /**
     * Context handed to every user callback, captured when the member was resolved.
     */
    public final ParseContext context;

    public ArrayFunction(List<? extends Object> value, ParseContext context, int select) {
        this.select = select;
        this.value = value;
        this.context = context;
    }

    @Override
    public Object call(ParseContext receiver, List<? extends Object> args) {
        try {
            switch (this.select) {
                case 0: {
                    // receiver is only null-checked; the callback runs in this.context.
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    // A missing first argument gives null from getOrNull and fails the instanceof
                    // test, so every() with no arguments raises the lookup error.
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.every() requires a function");
                    }
                    // Stops at the first item for which coil.a_2.I gives false; an empty list
                    // returns true without calling fn.
                    for (Object item : this.value) {
                        if (!coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            return false;
                        }
                    }
                    return true;
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.some() requires a function");
                    }
                    // Mirror of every: stops at the first item for which coil.a_2.I holds, and an
                    // empty list yields false.
                    for (Object item : this.value) {
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            return true;
                        }
                    }
                    return false;
                }
                case 2: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.find() requires a function");
                    }
                    // The predicate receives only the item, unlike map and filter, which also pass
                    // the index and the list. A null result means either no match or a matching
                    // null item; the two cases can't be told apart.
                    for (Object item : this.value) {
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            return item;
                        }
                    }
                    return null;
                }
                case 3: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.findLast() requires a function");
                    }
                    // Starting the iterator at size walks from the last item backwards, so the
                    // first hit is the last match in the list.
                    ListIterator<? extends Object> iterator = this.value.listIterator(this.value.size());
                    while (iterator.hasPrevious()) {
                        Object item = iterator.previous();
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            return item;
                        }
                    }
                    return null;
                }
                case 4: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.findIndex() requires a function");
                    }
                    // The index is counted by hand because the loop is a for-each; for items [a,
                    // b, c] matching only at b the result is 1.
                    int index = 0;
                    for (Object item : this.value) {
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            return index;
                        }
                        index++;
                    }
                    return -1;
                }
                case 5: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.findLastIndex() requires a function");
                    }
                    ListIterator<? extends Object> iterator = this.value.listIterator(this.value.size());
                    while (iterator.hasPrevious()) {
                        Object item = iterator.previous();
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item)))) {
                            // After previous() the cursor sits before the returned item, so
                            // nextIndex() is that item's index. In a 3-item list the first
                            // previous() yields index 2, and nextIndex() is then 2.
                            return iterator.nextIndex();
                        }
                    }
                    return -1;
                }
                case 6: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (fn instanceof JsCallable) {
                        // SortComparator mode 0 calls fn with two items and reads its result as
                        // the order. sortedWith returns a new list and keeps equal items in their
                        // original order.
                        return kotlin.collections.CollectionsKt.sortedWith(this.value, new SortComparator(0, fn, this.context));
                    }
                    // Without a compare function the items are ordered by their string forms, as in
                    // JavaScript.
                    return kotlin.collections.CollectionsKt.sortedWith(this.value, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
                }
                case 7: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.map() requires a function or string");
                    }
                    // Preallocated to the list size since exactly one result is added per item.
                    ArrayList<Object> mapped = new ArrayList<>(this.value.size());
                    int index = 0;
                    for (Object item : this.value) {
                        // The callback gets (item, index, list), as JavaScript's map does, and the
                        // results keep the input order.
                        mapped.add(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item, Integer.valueOf(index), this.value)));
                        index++;
                    }
                    return mapped;
                }
                case 8: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.reduce() requires a function");
                    }
                    Object accumulator;
                    // An explicit second argument counts as the initial value even when it is
                    // null, so every item is folded, starting at index 0.
                    if (args.size() > 1) {
                        accumulator = kotlin.collections.CollectionsKt.getOrNull(args, 1);
                        int index = 0;
                        for (Object item : this.value) {
                            // Callback arguments are (accumulator, item, index, list), and its
                            // return becomes the next accumulator.
                            accumulator = ((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(accumulator, item, index, this.value));
                            index++;
                        }
                    } else {
                        Iterator<? extends Object> iterator = this.value.iterator();
                        // Without an initial value an empty list can't be reduced, and the call
                        // fails with UnsupportedOperationException.
                        if (!iterator.hasNext()) {
                            throw new UnsupportedOperationException("Empty collection can't be reduced.");
                        }
                        // The first item seeds the accumulator and folding starts at index 1. For
                        // [1, 2, 3] with an adding callback the calls receive (1, 2, 1) then (3,
                        // 3, 2), giving 6.
                        accumulator = iterator.next();
                        int index = 1;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            accumulator = ((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(accumulator, item, index, this.value));
                            index++;
                        }
                    }
                    return accumulator;
                }
                default: {
                    Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                    Intrinsics.checkNotNullParameter(args, "args");
                    Object fn = kotlin.collections.CollectionsKt.getOrNull(args, 0);
                    if (!(fn instanceof JsCallable)) {
                        throw new JGOJsLookupError("Array.filter() requires a function");
                    }
                    // The size isn't known in advance, so the list grows as matching items are
                    // kept in their original order.
                    ArrayList<Object> filtered = new ArrayList<>();
                    int index = 0;
                    for (Object item : this.value) {
                        // The callback gets (item, index, list) like map, and items for which
                        // coil.a_2.I holds are kept.
                        if (coil.a_2.I(((JsCallable) fn).call(this.context, kotlin.collections.CollectionsKt.listOf(item, index, this.value)))) {
                            filtered.add(item);
                        }
                        index++;
                    }
                    return filtered;
                }
            }
        } catch (Throwable thrown) {
            // Whatever a callback throws, checked or not, leaves call unchanged. rethrow never
            // returns, so the throw in front only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T isn't checked at runtime, so the original throwable
        // propagates without a ClassCastException.
        throw (T) thrown;
    }
}
