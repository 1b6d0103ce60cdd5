package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.MapBase;
import checks.Preconditions2;
import common.CollectionFactory;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Resolves members of Map values by key and of Map.Entry values by key or value; it has no static
 * members.
 */
public final class MapMemberLookup implements JsMemberResolver {
    public static final MapMemberLookup instance = new MapMemberLookup();

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        CollectionFactory.throwStaticMemberNotFound(token, context);
        throw null;
    }

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        Preconditions2.checkNotNullParameter(token, "token");
        Preconditions2.checkNotNullParameter(context, "context");
        if (obj instanceof Map) {
            Map map = (Map) obj;
            try {
                if (!(map instanceof MapBase)) {
                    // A NoSuchElementException from this keyed lookup falls back to the
                    // string-form scan below.
                    return kotlin.collections.a0_2.N1(token, kotlin.collections.a0_2.Y1(map));
                }
            } catch (NoSuchElementException e) {
                // no exact key; match keys by their string form
                for (Object item : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    // String.valueOf lets non-String keys match, e.g. Integer key 5 matches token
                    // "5"; the first match in iteration order wins.
                    if (Preconditions2.areEqual(String.valueOf(entry.getKey()), token)) {
                        return entry.getValue();
                    }
                }
                // No matching key gives null, not an error.
                return null;
            }
            throw null;
        } else if (obj instanceof Map.Entry) {
            // Entries expose only key and value; any other token goes to throwMemberNotFound.
            if (Preconditions2.areEqual(token, "key")) {
                return ((Map.Entry) obj).getKey();
            } else if (Preconditions2.areEqual(token, "value")) {
                return ((Map.Entry) obj).getValue();
            } else {
                CollectionFactory.throwMemberNotFound(token, context);
            }
        } else {
            CollectionFactory.throwMemberNotFound(token, context);
        }

        throw null;
    }
}
