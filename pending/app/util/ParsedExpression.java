package app.util;

import com.calreren.sdk.jslite.EvaluatingVisitor;
import com.calreren.sdk.jslite.JsLiteVisitorDelegate;
import com.calreren.sdk.jslite.LiteralContext;

import intrinsics.Preconditions2;

import kotlin.collections.a0_2;

/**
 * Keeps the parse tree together with its source text; toString returns the source.
 */
public final class ParsedExpression {
    public final LiteralContext tree;
    public final String source;

    public ParsedExpression(LiteralContext literalContext, String str) {
        this.tree = literalContext;
        this.source = str;
    }

    public final Object evaluate(JsLiteVisitorDelegate delegate) {
        // A new visitor for each call, so evaluations share no visitor state.
        EvaluatingVisitor visitor = new EvaluatingVisitor(delegate, new com.ibm.icu.text.l_2(a0_2.J1()));
        LiteralContext parseTree = this.tree;
        Preconditions2.checkNotNullExpressionValue(parseTree, "$parseTree");
        return visitor.visit(parseTree);
    }

    @Override
    public final String toString() {
        return this.source;
    }
}
