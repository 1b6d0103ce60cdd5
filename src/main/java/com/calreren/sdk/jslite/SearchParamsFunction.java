/*
 * Script callable for the methods of a SearchParamsObject. select picks has, get, getAll, entries
 * or keys, and each call reads the Ktor Parameters held by target. SearchParamsObject.resolve
 * creates a new instance for each property access.
 */
package com.calreren.sdk.jslite;

import java.util.List;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class SearchParamsFunction implements JsCallable {
    public final int select;
    public final SearchParamsObject target;

    public SearchParamsFunction(SearchParamsObject structure, int select) {
        this.select = select;
        this.target = structure;
    }

    @Override
    public Object call(ParseContext receiver, List args) {
        SearchParamsObject searchParamsObject = this.target;
        switch (this.select) {
            case 0:
                Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Intrinsics.checkNotNullParameter(args, "args");
                // At least one argument is required. The name is converted with String.valueOf, so
                // a null argument looks up the literal name "null".
                ArgumentChecks.checkArgCount(1, args);
                return searchParamsObject.parameters.contains(String.valueOf(kotlin.collections.CollectionsKt.getOrNull(args, 0)));
            case 1:
                Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Intrinsics.checkNotNullParameter(args, "args");
                ArgumentChecks.checkArgCount(1, args);
                // Ktor's get yields the first value stored for the name, or null when the name is
                // absent.
                return searchParamsObject.parameters.get(String.valueOf(kotlin.collections.CollectionsKt.getOrNull(args, 0)));
            case 2:
                Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Intrinsics.checkNotNullParameter(args, "args");
                ArgumentChecks.checkArgCount(1, args);
                // getAll yields every value for the name as a list, or null when the name is
                // absent.
                return searchParamsObject.parameters.getAll(String.valueOf(kotlin.collections.CollectionsKt.getOrNull(args, 0)));
            case 3:
                Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                // entries and keys ignore their arguments and skip the count check.
                Intrinsics.checkNotNullParameter(args, "it");
                return searchParamsObject.parameters.entries();
            default:
                Intrinsics.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Intrinsics.checkNotNullParameter(args, "it");
                return searchParamsObject.parameters.names();
        }
    }
}
