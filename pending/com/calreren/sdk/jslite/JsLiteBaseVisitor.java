package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * ANTLR parse-tree visitor base; subclasses supply evaluation of number literals and expressions.
 */
public abstract class JsLiteBaseVisitor extends AbstractParseTreeVisitor {

    /**
     * Visit a number literal.
     *
     * @param ctx the parse tree
     * @return the visitor result
     */
    public abstract Number visitNumberLiteral(NumberLiteralContext ctx);

    /**
     * Visit an expression.
     *
     * @param ctx the parse tree
     * @return the visitor result
     */
    public abstract Object visitExpression(ExpressionAlternativeContext ctx);
}
