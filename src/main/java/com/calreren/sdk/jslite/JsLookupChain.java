/*
 * Resolves script member names by asking a fixed sequence of resolvers in turn and returning the
 * first answer. The built-in resolvers run first, then the caller's custom resolvers, with
 * ObjectMemberResolver last. A JGOJsLookupError from one resolver moves the lookup on to the next,
 * while any other throwable propagates at once. getStaticMember runs the same loop and, if every
 * resolver misses, falls back to getMember on the current node.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.SpreadBuilder;
import com.calreren.sdk.parsers.ParseContext;

import java.util.Set;

public final class JsLookupChain implements JsMemberResolver {
    public final Set resolvers;

    /**
     * Custom resolvers are spread between MapMemberLookup and ObjectMemberResolver, so they run
     * after the built-ins but before the generic object lookup.
     */
    private static final SpreadBuilder chainResolvers(
        JsMemberResolver[] customResolvers
    ) {
        SpreadBuilder list = new SpreadBuilder(7);
        list.add(JsMemberLookup.INSTANCE);
        list.add(GlobalObjectLookup.instance);
        list.add(ArrayPropertyResolver.Instance);
        list.add(StringMemberResolver.INSTANCE);
        list.add(MapMemberLookup.instance);
        list.addSpread(customResolvers);
        list.add(ObjectMemberResolver.INSTANCE);
        return list;
    }

    public JsLookupChain(JsMemberResolver... customResolver) {
        SpreadBuilder l2r = chainResolvers(customResolver);
        // mutableSetOf keeps insertion order, and a resolver passed twice, or one already among
        // the built-ins, keeps only its first position.
        this.resolvers = kotlin.collections.SetsKt.mutableSetOf((JsMemberResolver[])((JsMemberResolver[])l2r.toArray(new JsMemberResolver[l2r.size()])));
    }

    @Override
    public final Object getMember(Object obj, String str, ParseContext parseContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "token");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parseContext, "context");
        for (Object resolver : this.resolvers) {
            try {
                return ((JsMemberResolver) resolver).getMember(obj, str, parseContext);
            } catch (Throwable error) {
                // A lookup error only means this resolver has no such member; the next one is tried
                if (!(error instanceof JGOJsLookupError)) {
                    throw error;
                }
            }
        }
        JsMemberResolver.throwMemberNotFound(str, parseContext);
        // If throwMemberNotFound returns normally, throwing null raises a NullPointerException, so
        // no path returns without a resolved member.
        throw null;
    }

    @Override
    public final Object getStaticMember(ParseContext ctx, String name) throws JGOJsLookupError {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        for (Object resolver : this.resolvers) {
            try {
                return ((JsMemberResolver) resolver).getStaticMember(ctx, name);
            } catch (Throwable error) {
                if (!(error instanceof JGOJsLookupError)) {
                    throw error;
                }
            }
        }

        // A miss here ends in throwMemberNotFound from getMember, so static and instance lookups
        // report a miss the same way.
        return this.getMember(ctx.currentNode(), name, ctx);
    }
}
