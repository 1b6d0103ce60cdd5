/*
 * ANTLR parse-tree node for rule index 10 that sends a JsLiteBaseVisitor to visitNumberLiteral and
 * any other visitor to visitChildren. Listener enter and exit hooks are empty, so a tree walk
 * gives listeners no callback for this node.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class JsRule10Context extends ParserRuleContext {
    @Override
    public final <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof JsLiteBaseVisitor) {
            return ((JsLiteBaseVisitor<? extends T>) visitor).visitNumberLiteral(this);
        }
        return visitor.visitChildren(this);
    }

    @Override
    public final void enterRule(ParseTreeListener listener) {
    }

    @Override
    public final void exitRule(ParseTreeListener listener) {
    }

    @Override
    public final int getRuleIndex() {
        return 10;
    }
}
