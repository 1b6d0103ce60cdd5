/*
 * ANTLR parse-tree node for rule index 9 with no dedicated visit method: a JsLiteBaseVisitor and
 * any other visitor both just visit its children. Listener enter and exit hooks are empty, so
 * listeners get no callback for this node.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public final class JsRule9Context extends ParserRuleContext {
    @Override
    public final <T> T accept(ParseTreeVisitor<? extends T> visitor) {
        if (visitor instanceof JsLiteBaseVisitor) {
            return ((JsLiteBaseVisitor<? extends T>) visitor).visitChildren(this);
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
        return 9;
    }
}
