/*
 * Pairs a parsed expression tree with the text it came from; evaluate walks the tree with a fresh
 * visitor on each call, and toString gives back the source text for messages.
 */
package app.util;

import com.calreren.sdk.jslite.EvaluatingVisitor;
import com.calreren.sdk.jslite.JsLiteVisitorDelegate;
import com.calreren.sdk.jslite.JsLocals;
import com.calreren.sdk.jslite.LiteralContext;

import kotlin.jvm.internal.Intrinsics;


public final class ParsedExpression {
    public final LiteralContext tree;
    public final String source;

    public ParsedExpression(LiteralContext literalContext, String str) {
        this.tree = literalContext;
        this.source = str;
    }

    public final Object evaluate(JsLiteVisitorDelegate delegate) throws com.calreren.sdk.jslite.JGOJsLookupError {
        // Starts with an empty local-variable scope, so one evaluation's locals cannot carry into
        // the next.
        EvaluatingVisitor visitor = new EvaluatingVisitor(delegate, new JsLocals(kotlin.collections.MapsKt.emptyMap()));
        LiteralContext parseTree = this.tree;
        Intrinsics.checkNotNullExpressionValue(parseTree, "$parseTree");
        return visitor.visit(parseTree);
    }

    @Override
    public final String toString() {
        return this.source;
    }
}
