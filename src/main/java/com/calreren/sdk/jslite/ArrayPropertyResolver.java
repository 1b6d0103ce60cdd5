/*
 * Resolves property names on script arrays. Numeric names index the list, length gives its size,
 * and each method name yields a fresh callable bound to that list. Callback-taking methods become
 * ArrayFunction instances with a numeric operation code, the others become ListMethodCallable
 * instances with their own codes, and unknown names throw the shared NOT_FOUND error. A non-list
 * value is first turned into a list when coil.a_2.T yields a sequence for it. One stateless
 * instance is exposed as Instance.
 */
package com.calreren.sdk.jslite;

import java.util.List;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayPropertyResolver implements JsMemberResolver {
    public static final ArrayPropertyResolver Instance;

    static {
        ArrayPropertyResolver arrayPropertyResolver = new ArrayPropertyResolver();
        Instance = arrayPropertyResolver;
    }

    @Override
    public Object getStaticMember(ParseContext context, String identifier) {
        // Arrays have no static members here; any such lookup is reported as not found through
        // JsMemberResolver.
        JsMemberResolver.throwStaticMemberNotFound(identifier, context);
        // Ends the method without a value, as the compiler requires after the helper call;
        // reaching this line raises a NullPointerException.
        throw null;
    }

    public static Object resolveArrayMember(List array, String token, ParseContext context) {
        try {
            // Numeric names are tried first, so "0" reads an element before any name is matched;
            // "2" on a 3-item list gives its last item.
            Number parsedIndex = kotlin.text.StringsKt.toIntOrNull(token);
            if (parsedIndex != null) {
                int index = parsedIndex.intValue();
                // getOrNull returns null for negative or out-of-range indexes instead of throwing,
                // so "-1" and "5" on a 3-item list both yield null.
                Object r2 = kotlin.collections.CollectionsKt.getOrNull(array, index);
                return r2;
            }
            switch (token) {
                case "length":
                    // Boxed to Integer because the method returns Object.
                    Integer valueOf = array.size();
                    return valueOf;
                case "every":
                    // These operation codes must match the switch in ArrayFunction.call: sort is 6
                    // and filter is 9, and that switch handles 9 in its default branch.
                    ArrayFunction every = new ArrayFunction(array, context, 0);
                    return every;
                case "some":
                    ArrayFunction some = new ArrayFunction(array, context, 1);
                    return some;
                case "find":
                    ArrayFunction find = new ArrayFunction(array, context, 2);
                    return find;
                case "findLast":
                    ArrayFunction findLast = new ArrayFunction(array, context, 3);
                    return findLast;
                case "findIndex":
                    ArrayFunction findIndex = new ArrayFunction(array, context, 4);
                    return findIndex;
                case "findLastIndex":
                    ArrayFunction findLastIndex = new ArrayFunction(array, context, 5);
                    return findLastIndex;
                case "map":
                    ArrayFunction map = new ArrayFunction(array, context, 7);
                    return map;
                case "reduce":
                    ArrayFunction reduce = new ArrayFunction(array, context, 8);
                    return reduce;
                case "filter":
                    ArrayFunction filter = new ArrayFunction(array, context, 9);
                    return filter;
                case "sort":
                    ArrayFunction sort = new ArrayFunction(array, context, 6);
                    return sort;
                case "at":
                    // ListMethodCallable codes don't follow the order of the names here: concat
                    // uses 5, while join is 6 and slice is 7.
                    ListMethodCallable at = new ListMethodCallable(array, 0);
                    return at;
                case "reverse":
                    ListMethodCallable reverse = new ListMethodCallable(array, 1);
                    return reverse;
                case "indexOf":
                    ListMethodCallable indexOf = new ListMethodCallable(array, 2);
                    return indexOf;
                case "lastIndexOf":
                    ListMethodCallable lastIndexOf = new ListMethodCallable(array, 3);
                    return lastIndexOf;
                case "includes":
                    ListMethodCallable includes = new ListMethodCallable(array, 4);
                    return includes;
                case "join":
                    ListMethodCallable join = new ListMethodCallable(array, 6);
                    return join;
                case "slice":
                    ListMethodCallable slice = new ListMethodCallable(array, 7);
                    return slice;
                case "concat":
                    ListMethodCallable concat = new ListMethodCallable(array, 5);
                    return concat;
                default:
                    // One shared error instance is thrown for every unknown name.
                    throw JGOJsLookupError.NOT_FOUND;
            }
        } catch (Throwable thrown) {
            // Lets the shared error and any other throwable leave unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object getMember(Object obj, String name, ParseContext context) {
        Intrinsics.checkNotNullParameter(name, "token");
        Intrinsics.checkNotNullParameter(context, "context");
        // Lists are used directly, so the returned callables read the caller's own list.
        if (obj instanceof List) {
            return resolveArrayMember((List) obj, name, context);
        }
        // Any non-list value is offered to coil.a_2.T; a null result means the value can't act as
        // an array.
        kotlin.sequences.Sequence sequence = coil.a_2.T(obj);
        if (sequence == null) {
            JsMemberResolver.throwMemberNotFound(name, context);
            throw null;
        }
        // The sequence is copied into a new list on each member access, so every lookup works on
        // its own copy.
        return resolveArrayMember(kotlin.sequences.SequencesKt.toList(sequence), name, context);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
