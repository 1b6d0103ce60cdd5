package com.calreren.sdk.jslite;

import java.util.List;

import com.calreren.sdk.parsers.ParseContext;
import intrinsics.Preconditions2;

/**
 * Backs the has, get, getAll, entries and keys methods of a SearchParamsObject; the select values
 * are assigned in SearchParamsObject.resolve.
 */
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
                Preconditions2.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Preconditions2.checkNotNullParameter(args, "args");
                // At least one argument is required, and extra ones are ignored. The key goes
                // through String.valueOf, so non-string keys match by their text form.
                ArgumentChecks.checkArgCount(1, args);
                return searchParamsObject.parameters.contains(String.valueOf(kotlin.collections.s_2.r2(0, args)));
            case 1:
                Preconditions2.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Preconditions2.checkNotNullParameter(args, "args");
                ArgumentChecks.checkArgCount(1, args);
                return searchParamsObject.parameters.get(String.valueOf(kotlin.collections.s_2.r2(0, args)));
            case 2:
                Preconditions2.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Preconditions2.checkNotNullParameter(args, "args");
                ArgumentChecks.checkArgCount(1, args);
                return searchParamsObject.parameters.a(String.valueOf(kotlin.collections.s_2.r2(0, args)));
            case 3:
                Preconditions2.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                // entries and keys take no arguments and skip the count check.
                Preconditions2.checkNotNullParameter(args, "it");
                return searchParamsObject.parameters.entries();
            default:
                Preconditions2.checkNotNullParameter(receiver, "$this$JGOJsCallable");
                Preconditions2.checkNotNullParameter(args, "it");
                return searchParamsObject.parameters.names();
        }
    }
}
