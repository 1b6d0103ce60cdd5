package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * ANTLR parse-tree visitor base; subclasses supply evaluation of number literals and expressions.
 */
public abstract class JsLiteBaseVisitor<T> extends AbstractParseTreeVisitor<T> {

    /**
     * Visit a number literal.
     *
     * @param ctx the parse tree
     * @return the visitor result
     */
    public abstract T visitNumberLiteral(JsRule10Context ctx);

    /**
     * Visit an expression.
     *
     * @param ctx the parse tree
     * @return the visitor result
     */
    public abstract T visitExpression(ExpressionAlternativeContext ctx);
}
