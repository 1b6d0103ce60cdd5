/*
 * Resolves members on Map and Map.Entry values and never resolves static members. A Map member is
 * the value under that key, with a fallback match on the keys' string forms. An entry exposes only
 * key and value.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.BaseMap;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.NoSuchElementException;

public final class MapMemberLookup implements JsMemberResolver {
    public static final MapMemberLookup instance = new MapMemberLookup();

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        JsMemberResolver.throwStaticMemberNotFound(token, context);
        throw null;
    }

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(context, "context");
        if (obj instanceof Map) {
            Map map = (Map) obj;
            try {
                // Kotlin's getValue throws NoSuchElementException for an absent key, which sends
                // the lookup to the string-form scan below.
                if (!(map instanceof BaseMap)) {
                    return kotlin.collections.MapsKt.getValue(map, token);
                }
            } catch (NoSuchElementException e) {
                // no exact key; match keys by their string form
                for (Object item : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (Intrinsics.areEqual(String.valueOf(entry.getKey()), token)) {
                        return entry.getValue();
                    }
                }
                return null;
            }
            throw null;
        } else if (obj instanceof Map.Entry) {
            if (Intrinsics.areEqual(token, "key")) {
                return ((Map.Entry) obj).getKey();
            } else if (Intrinsics.areEqual(token, "value")) {
                return ((Map.Entry) obj).getValue();
            } else {
                JsMemberResolver.throwMemberNotFound(token, context);
            }
        } else {
            JsMemberResolver.throwMemberNotFound(token, context);
        }

        throw null;
    }
}
