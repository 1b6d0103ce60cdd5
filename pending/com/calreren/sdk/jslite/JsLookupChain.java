package com.calreren.sdk.jslite;

import androidx.compose.runtime.l2_2;
import com.calreren.sdk.parsers.ParseContext;

import java.util.Set;

public final class JsLookupChain implements JsMemberResolver {
    public final Set resolvers;

    /**
     * Order is lookup priority. Built-in resolvers come first, then custom ones, and
     * ObjectMemberResolver sits last as the fallback.
     */
    private static final l2_2 chainResolvers(
        JsMemberResolver[] customResolvers
    ) {
        l2_2 list = new l2_2(7);
        list.a(JsMemberLookup.INSTANCE);
        list.a(GlobalObjectLookup.instance);
        list.a(ArrayPropertyResolver.Instance);
        list.a(StringMemberResolver.INSTANCE);
        list.a(MapMemberLookup.instance);
        list.b(customResolvers);
        list.a(ObjectMemberResolver.INSTANCE);
        return list;
    }

    public JsLookupChain(JsMemberResolver... customResolver) {
        l2_2 l2r = chainResolvers(customResolver);
        this.resolvers = e7.b_2.C0((JsMemberResolver[])((JsMemberResolver[])l2r.a.toArray(new JsMemberResolver[l2r.a.size()])));
    }

    @Override
    public final Object getMember(Object obj, String str, ParseContext parseContext) {
        q7.a_2.z(str, "token");
        q7.a_2.z(parseContext, "context");
        // The first resolver that returns wins, even if it returns null. Any error other than a
        // lookup error stops the search.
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
        e7.b_2.U(str, parseContext);
        throw null;
    }

    @Override
    public final Object getStaticMember(ParseContext ctx, String name) {
        q7.a_2.z(ctx, "context");
        for (Object resolver : this.resolvers) {
            try {
                return ((JsMemberResolver) resolver).getStaticMember(ctx, name);
            } catch (Throwable error) {
                if (!(error instanceof JGOJsLookupError)) {
                    throw error;
                }
            }
        }

        // When no resolver knows a static member, the name is tried as a member of the current
        // node instead.
        return this.getMember(ctx.currentNode(), name, ctx);
    }
}
